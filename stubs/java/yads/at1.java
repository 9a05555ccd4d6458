// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

import java.util.Map;

public class at1 {
    public static void a(at1 target, Map values) {
    }
}
