// Stand-in for a Yandex Mobile Ads internal click handler (not served); it does nothing.
package yads;

import android.view.View;

public class p61 {
    public static void a(p61 handler, View view) {
    }
}
