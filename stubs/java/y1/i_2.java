// Stand-in for Compose UI's composition-local lookup of a modifier node (Compose is not on the classpath): outside a composition nothing is provided.
package y1;

public final class i_2 {

    public static Object a(Object node, Object local) {
        return null;
    }
}
