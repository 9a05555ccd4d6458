package io.util;

import androidx.compose.ui.graphics.Color;

import kotlin.ExceptionsKt;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class IoUtils {
    /**
     * Multiplies the alpha of the packed colour by the given factor, unless the factor is NaN or at least 1.
     */
    public static final long scaleAlpha(long color, float alpha) {
        return (!Float.isNaN(alpha) && !(alpha >= 1.0f)) ? Color.copy(color, Color.getAlpha(color) * alpha) : color;
    }

    public static final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * A null list gives an empty string, and no comma follows the last name, so [a, b] becomes
     * "a,b".
     */
    public static String joinWithComma(List names) {
        if (names == null) {
           return "";
        }
        StringBuilder combined = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
           combined.append((String) names.get(i));

           if (i != names.size() - 1) {
              combined.append(",");
           }
        }
        return combined.toString();
     }

    /**
     * Empty pieces are dropped, so "a,,b" gives [a, b], and "" or a NULL column gives an empty list.
     */
    public static ArrayList splitNonEmpty(String names) {
        ArrayList resets = new ArrayList();
        if (names == null) {
           return resets;
        }
        List ids = Arrays.asList(names.split(","));

        for (Object next : ids) {
           if (!((String) next).isEmpty()) {
              resets.add(next);
           }
        }
        return resets;
     }

    /**
     * Closes the resource; a failure while closing is added as suppressed to the given failure, if there is one.
     */
    public static final void closeSuppressed(Closeable c, Throwable failure) {
        if (c == null) {
            return;
        }
        // With no earlier failure, a close error is rethrown unchecked. Otherwise the earlier
        // failure is kept and the close error is attached to it.
        if (failure == null) {
            try {
                c.close();
            } catch (IOException e) {
                // sneakyThrow never returns; the throw only tells Java that this branch ends.
                throw sneakyThrow(e);
            }
        } else {
            try {
                c.close();
            } catch (Throwable e) {
                ExceptionsKt.addSuppressed(failure, e);
            }
        }
     }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
