package app.cardpicture;

import bt.d0_2;

public final class IgnoreErrorFunction implements rt.l_2 {
    @Override
    public final Object invoke(Object obj) {
        // The argument is dropped and d0_2.a is always returned.
        return d0_2.a;
    }
}
