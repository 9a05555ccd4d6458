// Stand-in for an internal class of the Yandex mobile ads SDK (ad image holder); no ad image is shown.
package yads;

import android.graphics.drawable.Drawable;

public class tu0 {

    public static void a(tu0 target, Drawable drawable) {
    }
}
