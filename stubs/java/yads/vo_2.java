// Stand-in for a Yandex Mobile Ads internal comparator helper (not served); the ad SDK is absent, so every pair counts as equal.
package yads;

public final class vo_2 {
    public static int a(uo_2 first, uo_2 second) {
        return 0;
    }
}
