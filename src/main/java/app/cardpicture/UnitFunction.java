package app.cardpicture;

import bt.d0_2;

public final class UnitFunction implements rt.l_2 {
    public final int kind;

    public UnitFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind returns d0_2.a, so kind only tells instances apart.
        switch (this.kind) {
            case 0:
                return d0_2.a;
            case 1:
                return d0_2.a;
            default:
                return d0_2.a;
        }
    }
}
