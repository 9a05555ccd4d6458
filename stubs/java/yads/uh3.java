// Stand-in for a Yandex Mobile Ads internal display handler (not served); the ad SDK is absent, so it does nothing.
package yads;

import android.view.Display;

public class uh3 {
    public void a(Display display) {
    }
}
