/*
 * Static helper that treats null text and zero-length text alike as empty.
 */
package app.text;

import javax.annotation.Nullable;

public final class TextChecks {

    public static boolean isNullOrEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}
