/*
 * Callable that compresses a bitmap to WebP at quality 50 and returns the encoded bytes as a byte
 * array.
 */
package app.cards.entry;

import android.graphics.Bitmap;

import app.util.AppUtils;

import org.apache.commons.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

public final class BitmapEncodeTask implements Callable {
    public final Bitmap bitmap;

    public BitmapEncodeTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AppUtils.initLooper();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = this.bitmap;
        bitmap.compress(android.graphics.Bitmap.CompressFormat.WEBP, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The bitmap is recycled after compression, so callers must not draw or reuse it once the
        // task has run.
        bitmap.recycle();
        IOUtils.closeQuietly(byteArrayOutputStream);
        return byteArray;
    }
}
