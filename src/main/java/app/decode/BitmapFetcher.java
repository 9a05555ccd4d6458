/*
 * Turns an in-memory Bitmap into a fetch result. The factory builds one BitmapFetcher per request,
 * and fetch wraps the bitmap in a BitmapDrawable using the resources from options.a. It returns a
 * memory-sourced DrawableResult at once and does not use the continuation.
 */
package app.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.w_2;
import app.image.x_2;

public final class BitmapFetcher implements Fetcher {

    public final Bitmap bitmap;
    public final r9.m_2 options;

    public BitmapFetcher(Bitmap bitmap, r9.m_2 options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(ft.e_2<? super FetchResult> continuation) {
        Drawable drawable = new BitmapDrawable(options.a.getResources(), bitmap);
        // isSampled is false because the bitmap is passed through at its own size and is not
        // scaled here.
        return new DrawableResult(
                /* drawable = */w_2.b(drawable),
                /* isSampled = */false,
                /* dataSource = */g9.g_2.MEMORY
        );
    }

    public final static class Factory implements Fetcher.Factory<Bitmap> {

        @Override
        public Fetcher create(Bitmap data, r9.m_2 options, x_2 imageLoader) {
            return new BitmapFetcher(data, options);
        }
    }
}
