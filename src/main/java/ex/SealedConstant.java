/*
 * Abstract l_2 subtype with two nested final subclasses. Each exposes one shared, eagerly created
 * INSTANCE.
 */
package ex;

public abstract class SealedConstant extends l_2 {
    public static final class ConstantFirst extends SealedConstant {

        public static final ConstantFirst INSTANCE = new ConstantFirst();

    }

    public static final class ConstantSecond extends SealedConstant {

        public static final ConstantSecond INSTANCE = new ConstantSecond();

    }
}
