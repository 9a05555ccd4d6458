/*
 * Returns boxed 1.0f for every Context argument; any other type fails the cast.
 */
package graphics;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/** Returns 1.0 for any context. */
public final class ContextScaleFunction implements Function1 {

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        return 1.0f;
    }
}
