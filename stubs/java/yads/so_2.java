// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class so_2 {
    public static void a(so_2 target, g9_2 value) {
    }
}
