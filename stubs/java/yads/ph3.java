// Stand-in for a Yandex Mobile Ads internal display callback interface (not served); the ad SDK is absent, so only the type is used.
package yads;

import android.view.Display;

public interface ph3 {
    void a(Display display);
}
