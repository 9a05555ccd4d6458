// Stand-in for a Yandex Mobile Ads internal bitmap callback interface (not served); the ad SDK is absent, so only the type is used.
package yads;

import android.graphics.Bitmap;

public interface s31 {
    void a(Bitmap bitmap);
}
