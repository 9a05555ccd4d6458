package app.cardpicture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreErrorFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The argument is dropped and Unit is always returned.
        return Unit.INSTANCE;
    }
}
