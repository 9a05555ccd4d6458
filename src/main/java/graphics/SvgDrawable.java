/*
 * Adapts a g_2 picture to ImageValue. b draws it onto a Canvas through h_2, and the accessors
 * report the width and height fixed at construction and a constant size of 2048.
 */
package graphics;

import af.f_2;
import af.g_2;
import af.h_2;

import android.graphics.Canvas;

import app.image.ImageValue;

public final class SvgDrawable implements ImageValue {

    public final g_2 picture;
    public final f_2 options;
    public final int width;
    public final int height;

    public SvgDrawable(g_2 picture, f_2 options, int width, int height) {
        super();
        this.picture = picture;
        this.options = options;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final void b(Canvas canvas) {
        g_2 picture = this.picture;
        f_2 options = this.options;
        // With no stored options a fresh f_2 is used for this call only.
        if (options == null) {
            options = new f_2();
        }

        // Fall back to the full canvas when no bounds are set
        if (options.b == null) {
            // When options were supplied, setting b writes into that stored object, so later draws
            // reuse the first canvas's size even on a canvas of another size.
            float right = (float) canvas.getWidth();
            float bottom = (float) canvas.getHeight();
            // On a 300 by 200 canvas this gives (0, 0, 300, 200).
            options.b = new g_2.b_2(0.0F, 0.0F, right, bottom);
        }

        (new h_2(canvas)).J(picture, options);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final long getSize() {
        return 2048L;
    }
}
