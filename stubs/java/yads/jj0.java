// Stand-in for a Yandex Mobile Ads internal comparator helper (not served); the ad SDK is absent, so every pair counts as equal.
package yads;

public final class jj0 {
    public static int a(gj0 first, gj0 second) {
        return 0;
    }
}
