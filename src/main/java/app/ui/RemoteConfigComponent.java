package app.ui;

import bj.w_2;
import bj.x_2;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import app.colorspace.t_2;

/**
 * Shared implementation of several callback interfaces; which one applies
 * depends on the object it wraps.
 */
public final class RemoteConfigComponent implements ks.c_2, i1.j, bj.e_2 {

    /**
     * Each method casts this to its own type; only the matching one may run.
     */
    public final Object target;

    public RemoteConfigComponent(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        ((ViewBindingFunction) target).invoke(o);
    }

    @Override
    public Object b(x_2 container) {
        return RemoteConfigRegistrar.a((w_2) target, container);
    }

    @Override
    public double c(double value) {
        // The value goes through colorSpace.k first, and the result is combined with its e and f.
        t_2 colorSpace = (t_2) target;
        return xt.i_2.d(colorSpace.k.c(value), colorSpace.e, colorSpace.f);
    }
}
