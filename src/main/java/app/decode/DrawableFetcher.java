/*
 * Serves an existing Drawable as a fetch result. VectorDrawable and f8.g_2 instances are turned
 * into a bitmap sized from the options and wrapped in a BitmapDrawable. Every other drawable is
 * passed through unchanged. The result is returned at once as a memory-sourced DrawableResult.
 */
package app.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import app.image.w_2;
import app.image.x_2;

import y9.v_2;

public final class DrawableFetcher implements Fetcher {

    public final Drawable drawable;
    public final r9.m_2 options;

    public DrawableFetcher(Drawable drawable, r9.m_2 options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public Object fetch(ft.e_2<? super FetchResult> continuation) {
        Bitmap.Config[] configs = v_2.a;
        boolean convertToBitmap = this.drawable instanceof VectorDrawable || this.drawable instanceof f8.g_2;

        Drawable drawable = this.drawable;
        if (convertToBitmap) {
            // y9.e_2.a produces the bitmap from the original drawable, given r9.h_2.a(options),
            // options.b and options.c. allowInexactSize is true only when options.d is
            // s9.c_2.INEXACT.
            drawable = new BitmapDrawable(
                    options.a.getResources(),
                    /* bitmap = */y9.e_2.a(
                            /* drawable = */this.drawable,
                            r9.h_2.a(options),
                            options.b,
                            options.c,
                            /* allowInexactSize = */options.d == s9.c_2.INEXACT
                    )
            );
        }

        // isSampled mirrors convertToBitmap: it is true only for converted drawables and false for
        // drawables passed through.
        return new DrawableResult(
                /* drawable = */w_2.b(drawable),
                /* isSampled = */convertToBitmap,
                /* dataSource = */g9.g_2.MEMORY
        );
    }

    public final static class Factory implements Fetcher.Factory<Drawable> {

        @Override
        public Fetcher create(Drawable data, r9.m_2 options, x_2 imageLoader) {
            return new DrawableFetcher(data, options);
        }

    }
}
