// Stand-in for an internal callback type of the Yandex mobile ads SDK (image loaded).
package yads;

import android.graphics.drawable.Drawable;

public interface t31 {
    void a(Drawable drawable);
}
