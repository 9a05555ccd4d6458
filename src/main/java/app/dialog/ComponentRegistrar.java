/*
 * Wraps one object and serves, depending on which interface is called, as an Rx consumer that
 * forwards each value to a wrapped Kotlin function, a component factory, or a listener event. Each
 * method casts target to the type it needs.
 */
package app.dialog;

import android.content.Context;

import bj.w_2;
import bj.x_2;

import androidx.media3.common.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Shared implementation of several callback interfaces; which one applies
 * depends on the object it wraps.
 */
public final class ComponentRegistrar implements Consumer, ListenerSet.Event, bj.e_2 {

    public final Object target;

    public ComponentRegistrar(Object target) {
        this.target = target;
    }

    public ComponentRegistrar(k5.b_2.a_2 source, List items) {
        this.target = items;
    }

    @Override
    public void accept(Object o) {
        ((kotlin.jvm.functions.Function1) target).invoke(o);
    }

    @Override
    public Object b(x_2 container) {
        w_2 executorQualifier = (w_2) this.target;
        // The wrapped w_2 picks which Executor the container returns, while the other arguments
        // are looked up by class.
        return new zj.e_2(container.a(Context.class), container.a(ui.e_2.class).d(),
                container.d(w_2.a(zj.f_2.class)), container.g(lk.f_2.class),
                (Executor) container.e(executorQualifier));
    }

    /**
     * Only casts the event to k5.b_2, so an event of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object o) {
        ((k5.b_2) o).getClass();
    }
}
