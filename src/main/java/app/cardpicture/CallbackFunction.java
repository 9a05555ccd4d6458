/*
 * Kotlin one-argument callback switched on kind: 0 ignores its argument and rebuilds the
 * fragment's recycler, and any other kind passes the argument to the target's validator d.
 */
package app.cardpicture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackFunction implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((CardPicturesFragment) this.target).setupRecycler();
                return Unit.INSTANCE;
            default:
                x0.k_2 validator = ((x0.j) this.target).d;
                // With no validator set, every input is accepted as TRUE.
                return validator != null ? Boolean.valueOf(validator.a(obj)) : Boolean.TRUE;
        }
    }
}
