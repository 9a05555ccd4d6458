// Stand-in for an internal class of the Yandex mobile ads SDK; no ad is loaded, so the step does nothing.
package yads;

public class kb0 {

    public kb0(xv_2 source) {
    }

    public static void a(ye_2 owner, int code, boolean enabled, af_2 value) {
    }

    public static void a(ye_2 owner, int delay, long minDelay, af_2 value) {
    }

    public static void a(ye_2 owner, int state, af_2 value) {
    }

    public static void a(ye_2 owner, jm1 payload, af_2 value) {
    }

    public static void b(ye_2 owner, af_2 value) {
    }

    public static void b(ye_2 owner, boolean flag, int delay, af_2 value) {
    }

    public static void b(ye_2 owner, hm1 key, af_2 value) {
    }

    public static void c(ye_2 owner, af_2 value) {
    }

    public static void c(ye_2 owner, Exception error, af_2 value) {
    }

    public void d() {
    }
}
