// Stand-in for a Yandex Mobile Ads internal initialisation hook (not served); the ad SDK is absent, so it does nothing.
package yads;

public final class ew2 {
    public static void a() {
    }
}
