// Stand-in for a Yandex Mobile Ads internal bitmap callback (not served); the ad SDK is absent, so no image is shown.
package yads;

import android.graphics.Bitmap;

public class cq_2 {
    public static void a(cq_2 target, Bitmap bitmap) {
    }
}
