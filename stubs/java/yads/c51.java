// Stand-in for a Yandex Mobile Ads internal image callback (not served); the ad SDK is absent, so no image is shown.
package yads;

import android.graphics.drawable.Drawable;

public class c51 {
    public static void a(c51 target, u41 request, Drawable drawable) {
    }
}
