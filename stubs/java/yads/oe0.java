// Stand-in for a Yandex Mobile Ads internal supplier helper (not served); the ad SDK is absent, so it supplies nothing.
package yads;

public final class oe0 {
    public static Object a() {
        return null;
    }
}
