// Stand-in for a Yandex Mobile Ads internal image loader (not served); the ad SDK is absent, so no image is shown.
package yads;

import android.graphics.Bitmap;

public class w31 {
    public static void a(t31 listener, w31 sink, Bitmap bitmap) {
    }
}
