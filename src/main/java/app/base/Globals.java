/*
 * Static holder shared across the process: a raw entries list and a placeholder ThreadLocalBase
 * instance, plus the nested base classes, of which ClassNameBase is the one AppRoot extends.
 */
package app.base;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class Globals {
    public static final ArrayList entries = new ArrayList();
    public static final ThreadLocalBase placeholder = new ThreadLocalBase() {
    };

    public abstract static class ThreadLocalBase {
        public ThreadLocalBase() {
            new ThreadLocal<>();
        }
    }

    public static class ClassNameBase extends ThreadLocalBase {
        // matches trailing anonymous-class suffixes such as "$1$2"
        private static final Pattern INNER_CLASS_SUFFIX = Pattern.compile("(\\$\\d+)+$");
    }
}
