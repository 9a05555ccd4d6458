// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class jm_2 {
    public static void c(jm_2 target) {
    }

    public static void d(jm_2 target) {
    }
}
