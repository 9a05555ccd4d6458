// Stand-in for Compose runtime-saveable's saveable state holder (not on the classpath).
package x0;

public class j {
    public k_2 d;
}
