// Stand-in for a Yandex Mobile Ads internal window-insets handler (not served); the ad SDK is absent, so the insets pass through unchanged.
package yads;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class ey0 {
    public static WindowInsetsCompat a(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
