// Stand-in for Coil 3's Image (Coil is not in the build): a drawable image with its size in pixels and in memory; a() tells whether it may be shared.
package app.image;

import android.graphics.Canvas;

public interface ImageValue {
    boolean a();

    void b(Canvas canvas);

    int getWidth();

    int getHeight();

    long getSize();
}
