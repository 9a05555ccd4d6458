/*
 * Validator whose test depends on mode. Mode 1 requires a non-empty String, and any other mode
 * requires a non-negative Long.
 */
package app.dispatch;

import com.yandex.div.internal.parser.ValueValidator;

import yads.du_2;

public final class ValueCheck implements du_2, ValueValidator {

    public final int mode;

    public ValueCheck(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isValid(Object obj) {
        // For example, mode 1 rejects "" and accepts "a".
        switch (mode) {
            case 1:
                return  ((String) obj).length() >= 1;
            default:
                return ((Long) obj) >= 0;
        }
    }
}
