// Stand-in for Compose foundation's scroll state (Compose is not on the classpath): current and largest scroll offset.
package z;

public class q1_2 {
    public final IntState a = new IntState();
    public final IntState d = new IntState();

    public static final class IntState {
        public int value;

        public int i() {
            return value;
        }
    }
}
