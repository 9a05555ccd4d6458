// Stand-in for the Compose foundation composition local that a node reads (Compose is not on the classpath).
package z;

public final class k1_2 {
    public static final Object a = new Object();
}
