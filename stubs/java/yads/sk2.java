// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class sk2 {
    public static void a(sk2 target, jd1 value) {
    }
}
