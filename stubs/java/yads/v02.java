// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

import java.util.List;

public class v02 {
    public static void a(v02 target, List items) {
    }
}
