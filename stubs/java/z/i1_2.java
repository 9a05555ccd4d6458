// Stand-in for a Compose foundation value read from a composition local (Compose is not on the classpath).
package z;

public interface i1_2 {
    Object a();
}
