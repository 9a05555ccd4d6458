// Stand-in for Coil 3's Extras (Coil is not in the build); only its typed key with a default value is used.
package app.image;

public final class m_2 {

    public static final class b_2<T> {
        public final T a;

        public b_2(T defaultValue) {
            this.a = defaultValue;
        }
    }
}
