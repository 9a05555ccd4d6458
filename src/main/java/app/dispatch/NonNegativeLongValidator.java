/*
 * One object serves three interfaces: it supplies a Constructor from ConstructorLookup, hands an
 * x_2 to AbtRegistrar.a, and accepts only non-negative Long values.
 */
package app.dispatch;

import com.google.firebase.abt.component.AbtRegistrar;
import com.yandex.div.internal.parser.ValueValidator;

import bj.x_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import yads.ConstructorLookup;
import yads.ConstructorProvider;

public final class NonNegativeLongValidator implements ConstructorProvider, ValueValidator, bj.e_2 {
    public final int kind;

    public NonNegativeLongValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public Constructor provide() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return ConstructorLookup.lookup();
    }

    @Override
    public Object b(x_2 container) {
        return AbtRegistrar.a(container);
    }

    @Override
    public final boolean isValid(Object obj) {
        // Every kind runs the same test, true for zero or more: 0L and 5L pass, -1L fails. A value
        // that is not a Long throws ClassCastException, and null throws NullPointerException.
        switch (this.kind) {
            case 1:
                return 0 <= ((Long) obj).longValue();
            default:
                return 0 <= ((Long) obj).longValue();
        }
    }
}
