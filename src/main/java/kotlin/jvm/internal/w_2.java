package kotlin.jvm.internal;

import yt.c_2;
import yt.n_2;

public abstract class w_2 extends y_2 implements n_2 {
    public w_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final n_2.a_2 c() {
        // getReflected() throws for synthetic Java properties, so c() is unavailable for those
        // references.
        return ((n_2) getReflected()).c();
    }

    @Override
    public final c_2 computeReflected() {
        return e0_2.a.h(this);
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        return ((x_2) this).c().call(receiver, value);
    }
}
