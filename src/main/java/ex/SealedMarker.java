/*
 * Abstract subtype of l_2 with nine nested final subclasses, MarkerFirst through MarkerNinth. Each
 * holds a single INSTANCE, created when its nested class is initialized. None declares fields or
 * methods, so instances differ only by class. Code tells them apart with instanceof or by
 * comparing against the INSTANCE fields. The implicit constructors stay public, so the INSTANCE
 * fields are shared instances rather than the only possible ones.
 */
package ex;

public abstract class SealedMarker extends l_2 {
    public static final class MarkerFirst extends SealedMarker {

        public static final MarkerFirst INSTANCE = new MarkerFirst();

    }

    public static final class MarkerSecond extends SealedMarker {

        public static final MarkerSecond INSTANCE = new MarkerSecond();

    }

    public static final class MarkerThird extends SealedMarker {

        public static final MarkerThird INSTANCE = new MarkerThird();

    }

    public static final class MarkerFourth extends SealedMarker {

        public static final MarkerFourth INSTANCE = new MarkerFourth();

    }

    public static final class MarkerFifth extends SealedMarker {

        public static final MarkerFifth INSTANCE = new MarkerFifth();

    }

    public static final class MarkerSixth extends SealedMarker {

        public static final MarkerSixth INSTANCE = new MarkerSixth();

    }

    public static final class MarkerSeventh extends SealedMarker {

        public static final MarkerSeventh INSTANCE = new MarkerSeventh();

    }

    public static final class MarkerEighth extends SealedMarker {

        public static final MarkerEighth INSTANCE = new MarkerEighth();

    }

    public static final class MarkerNinth extends SealedMarker {

        public static final MarkerNinth INSTANCE = new MarkerNinth();

    }
}
