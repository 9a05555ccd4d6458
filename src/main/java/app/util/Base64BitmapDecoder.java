/*
 * Decodes a Base64 string into a Bitmap as a Callable so it can run on an executor. It returns
 * null when the bytes are not a decodable image; malformed Base64 throws from decode before the
 * try.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.concurrent.Callable;

public final class Base64BitmapDecoder implements Callable<Bitmap> {
    public final String encodedImage;

    public Base64BitmapDecoder(String encodedImage) {
        this.encodedImage = encodedImage;
    }

    @Override
    public final Bitmap call() {
        byte[] imageAsBytes = Base64.decode(encodedImage, Base64.NO_WRAP);
        AppUtils.initLooper();
        Bitmap bitmap;
        try {
            // decodeByteArray returns null for data it cannot decode; the catch covers thrown
            // failures.
            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }
}
