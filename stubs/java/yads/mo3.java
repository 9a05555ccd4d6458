// Stand-in for a Yandex Mobile Ads internal comparable item (not served); the ad SDK is absent, so every pair counts as equal.
package yads;

public class mo3 {
    public static int a(mo3 first, mo3 second) {
        return 0;
    }
}
