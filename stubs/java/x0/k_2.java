// Stand-in for Compose runtime-saveable's "can be saved" check (not on the classpath).
package x0;

public interface k_2 {
    boolean a(Object value);
}
