// Stand-in for a Yandex Mobile Ads internal comparable item (not served); the ad SDK is absent, so every pair counts as equal.
package yads;

public class hf0 {
    public static int a(hf0 first, hf0 second) {
        return 0;
    }

    public static int b(hf0 first, hf0 second) {
        return 0;
    }
}
