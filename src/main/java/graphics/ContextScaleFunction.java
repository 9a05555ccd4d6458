package graphics;

import android.content.Context;

import rt.l_2;

/** Returns 1.0 for any context. */
public final class ContextScaleFunction implements l_2 {

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        return 1.0f;
    }
}
