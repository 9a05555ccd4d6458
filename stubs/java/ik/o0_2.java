// Stand-in for Firebase Cloud Messaging's topics subscriber (not served); no topic operations are pending.
package ik;

public class o0_2 {
    public final Store h = new Store();
    public boolean g;

    public void f(long delaySeconds) {
    }

    public static class Store {
        public Object a() {
            return null;
        }
    }
}
