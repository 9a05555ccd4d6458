// Stand-in for kotlin's Reflection.factory (its property2() takes the stdlib's own PropertyReference2): without kotlin-reflect a property reference stands for itself, as in the stdlib's ReflectionFactory.
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;

public final class e0_2 {
    public static final e0_2 a = new e0_2();

    public KCallable h(w_2 property) {
        return property;
    }
}
