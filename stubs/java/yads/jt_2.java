// Stand-in for a Yandex Mobile Ads internal comparable item (not served); the ad SDK is absent, so every pair counts as equal.
package yads;

public class jt_2 {
    public static int a(jt_2 first, jt_2 second) {
        return 0;
    }
}
