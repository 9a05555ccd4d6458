/*
 * Color and logging helpers. They resolve a color from a string or a resource, darken a color,
 * test a Spanned for a span type, and print messages with optional stack traces to the Android log
 * under the tag "d".
 */
package app.util;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.melnenix.android.R;
import com.melnenix.android.utils.MelneNix;

public final class AppUtils2 {
    /**
     * A null or empty string selects resource n, falling back to ColorPrimary if n cannot be
     * resolved. Otherwise the string is parsed, and an unparsable string yields 0, which is fully
     * transparent.
     */
    public static int colorOrDefault(final int n, final String s) {
        if (TextUtils.isEmpty((CharSequence)s)) {
            try {
                return MelneNix.appContext.getResources().getColor(n);
            }
            catch (Exception ex) {
                return MelneNix.appContext.getResources().getColor(R.color.ColorPrimary);
            }
        }
        int parseColor;
        try {
            parseColor = Color.parseColor(s);
        }
        catch (Exception ex2) {
            parseColor = 0;
        }
        return parseColor;
    }

    public static int darkenColor(final int n) {
        // Scales each RGB channel to 90% with truncation and keeps alpha, e.g. 200 becomes 180 and
        // 255 becomes 229.
        return Color.argb(Color.alpha(n), (int)(Color.red(n) * 0.9), (int)(Color.green(n) * 0.9), (int)(Color.blue(n) * 0.9));
    }

    public static final boolean hasSpan(final Spanned spanned, final Class<?> clazz) {
        // nextSpanTransition returns the limit when no span of the class begins or ends in the
        // range, so any other result means one is present.
        return spanned.nextSpanTransition(-1, spanned.length(), (Class)clazz) != spanned.length();
    }

    public static void logError(final Throwable t) {
        // Priority 6 is Log.ERROR.
        logMessage(6, t, null);
    }

    public static void logMessage(final int n, final Throwable t, String string, final Object... array) {
        // Formats only when arguments are given, so a message containing '%' and no arguments is
        // printed unchanged.
        if (array.length > 0) {
            string = String.format(string, array);
        }
        String s;
        if (t != null) {
            // With a throwable, a null message falls back to the throwable's own message, and the
            // stack trace follows on a new line.
            if (string == null) {
                string = t.getMessage();
            }
            s = String.format("%1$s\n%2$s", new Object[] { string, Log.getStackTraceString(t) });
        }
        else {
            s = string;
        }
        Log.println(n, "d", s);
    }
}
