/*
 * Kotlin one-argument function that ignores its argument and returns Unit for any kind, usable
 * wherever a no-op callback is needed.
 */
package app.cardpicture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitFunction implements Function1 {
    public final int kind;

    public UnitFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind returns Unit, so kind only tells instances apart.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
