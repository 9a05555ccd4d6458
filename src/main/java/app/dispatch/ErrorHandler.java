/*
 * Bundles three small behaviors. formatPair joins prefix, first, separator and second in that
 * order. accept calls a on an ok0. isValid accepts a Long of zero or more, whatever the mode.
 */
package app.dispatch;

import com.yandex.div.internal.parser.ValueValidator;

import yads.iz;
import yads.ok0;

public final class ErrorHandler implements iz, ValueValidator {
    public final int mode;

    public ErrorHandler(int mode) {
        this.mode = mode;
    }

    /**
     * For example, formatPair(3, 4, "x", ":") returns "x3:4".
     */
    public static String formatPair(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    @Override
    public void accept(Object obj) {
        ((ok0) obj).a();
    }

    @Override
    public boolean isValid(Object obj) {
        switch (mode) {
            case 1:
                return  ((Long) obj) >= 0;
            default:
                return  ((Long) obj) >= 0;
        }
    }
}
