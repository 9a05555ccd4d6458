/*
 * An abstract base that adds handling of synthetic Java properties to CallableReference. When b is
 * set, compute() returns the reference itself instead of a reflected property, getReflected()
 * throws, and toString() reports that reflection is unavailable. Equality and hashing rest on
 * owner, name and signature.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class y_2 extends CallableReference implements KProperty {
    /** Set for synthetic Java properties, which Kotlin reflection does not support. */
    public final boolean b;

    public y_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        // Bit 1 of flags goes to the superclass as a boolean and bit 2 sets b. For example, flags
        // 3 sets both, and flags 1 leaves b false.
        b = (flags & 2) == 2;
    }

    @Override
    public final KCallable compute() {
        if (b) {
            return this;
        }
        return super.compute();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof y_2) {
            CallableReference that = (y_2) obj;
            // Two y_2 references are equal only when owner, name, signature and bound receiver all
            // match.
            return getOwner().equals(that.getOwner()) &&
                    getName().equals(that.getName()) &&
                    getSignature().equals(that.getSignature()) &&
                    Intrinsics.areEqual(getBoundReceiver(), that.getBoundReceiver());
        }
        // Any other KProperty is compared against this reference's computed reflected form.
        if (obj instanceof KProperty) {
            return obj.equals(compute());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The bound receiver is left out of the hash, so references that differ only in receiver
        // share a hash but stay unequal.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public final KProperty getReflected() {
        if (b) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        return (KProperty) super.getReflected();
    }

    @Override
    public final String toString() {
        KCallable reflected = compute();
        // A synthetic property's compute() returns this reference, which selects the fallback text
        // instead of recursing into toString().
        return reflected != this ? reflected.toString() : "property " + getName() + " (Kotlin reflection is not available)";
    }
}
