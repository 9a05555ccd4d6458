// Stand-in for ActivityResultContracts.PickVisualMedia's DefaultTab (activity 1.10; the served 1.6.0 lacks it): b_2 is the tab type, b_2.a_2.a the photos tab.
package g;

public final class d_2 {

    public static class b_2 {

        public static final class a_2 extends b_2 {
            public static final a_2 a = new a_2();
        }
    }
}
