// Stand-in for a Compose foundation modifier node that keeps a value read from a composition local (Compose is not on the classpath).
package z;

public class r1_2 {
    public i1_2 B;
    public Object C;
}
