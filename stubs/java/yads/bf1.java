// Stand-in for a Yandex Mobile Ads internal comparator helper (not served); the ad SDK is absent, so every pair counts as equal.
package yads;

public final class bf1 {
    public static int a(zr first, zr second) {
        return 0;
    }
}
