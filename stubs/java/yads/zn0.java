// Stand-in for a Yandex Mobile Ads internal helper (not served); the ad SDK is absent, so it does nothing.
package yads;

public final class zn0 {
    public static void a(ce2 source, me2 value) {
    }
}
