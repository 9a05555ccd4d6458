// Stand-in for a Yandex Mobile Ads internal comparator helper (not served); the ad SDK is absent, so every pair counts as equal.
package yads;

public final class b13 {
    public static int a(a13 first, a13 second) {
        return 0;
    }

    public static int b(a13 first, a13 second) {
        return 0;
    }
}
