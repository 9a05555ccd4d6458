// Stand-in for a Yandex Mobile Ads internal filter helper (not served); the ad SDK is absent, so nothing passes.
package yads;

import java.util.Map;

public final class rd0 {
    public static boolean a(Map.Entry entry) {
        return false;
    }

    public static boolean a(String value) {
        return false;
    }
}
