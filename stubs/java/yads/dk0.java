// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class dk0 {
    public static void a(dk0 target, String key, im3 value) {
    }
}
