/*
 * Abstract l_2 subtype with four nested final subclasses, KindFirst through KindFourth. Each holds
 * a single INSTANCE created when its class initializes, and none declares fields or methods.
 */
package ex;

public abstract class SealedKind extends l_2 {
    public static final class KindFirst extends SealedKind {

        public static final KindFirst INSTANCE = new KindFirst();

    }

    public static final class KindSecond extends SealedKind {

        public static final KindSecond INSTANCE = new KindSecond();

    }

    public static final class KindThird extends SealedKind {

        public static final KindThird INSTANCE = new KindThird();

    }

    public static final class KindFourth extends SealedKind {

        public static final KindFourth INSTANCE = new KindFourth();

    }
}
