// Stand-in for a Yandex Mobile Ads internal supplier helper (not served); the ad SDK is absent, so it supplies nothing.
package yads;

public final class rn0 {
    public static Object a(sf1 source) {
        return null;
    }
}
