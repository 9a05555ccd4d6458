package app.ui;

import bj.w_2;
import bj.x_2;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import app.colorspace.DoubleTransform;
import app.colorspace.RgbColorSpace;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared implementation of several callback interfaces; which one applies
 * depends on the object it wraps.
 */
public final class RemoteConfigComponent implements Consumer, DoubleTransform, bj.e_2 {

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
    public double transform(double value) {
        // The value goes through the color space's transfer function, then is kept within its min and max.
        RgbColorSpace colorSpace = (RgbColorSpace) target;
        return kotlin.ranges.RangesKt.coerceIn(colorSpace.transfer.transform(value), colorSpace.min, colorSpace.max);
    }
}
