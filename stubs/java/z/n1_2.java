// Stand-in for a Compose foundation scroll node (Compose is not on the classpath); only its scroll state is read.
package z;

public class n1_2 {
    public q1_2 p;
}
