// Stand-in for a Yandex Mobile Ads internal view callback (not served); the ad SDK is absent, so it does nothing.
package yads;

import android.view.View;

public class d02 {
    public static void a(d02 target, View view) {
    }
}
