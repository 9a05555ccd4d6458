/*
 * An abstract property reference taking two invoke arguments, built on y_2. Its getter and
 * invoke() both go through the reflected KProperty2, which computeReflected() obtains from e0_2.a;
 * invoke(receiver, value) passes both arguments to that getter's call().
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty2;

public abstract class w_2 extends y_2 implements KProperty2 {
    public w_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final KProperty2.Getter getGetter() {
        // getReflected() throws for synthetic Java properties, so getGetter() is unavailable for
        // those references.
        return ((KProperty2) getReflected()).getGetter();
    }

    @Override
    public final KCallable computeReflected() {
        return e0_2.a.h(this);
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        return getGetter().call(receiver, value);
    }
}
