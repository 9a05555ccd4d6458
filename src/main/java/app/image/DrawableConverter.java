/*
 * Converts between the image layer's ImageValue wrappers and Android Drawables. A bitmap value is
 * wrapped in a BitmapDrawable using the given resources, and a BitmapDrawable goes back as a
 * BitmapValue. A wrapped drawable is returned as it is, and any other value becomes a
 * PlaceholderValue drawable.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableConverter {
    public static final Drawable toDrawable(ImageValue imageValue, Resources resources) {
        if (imageValue instanceof DrawableValue) {
            return ((DrawableValue) imageValue).drawable;
        } else if (imageValue instanceof BitmapValue) {
            return new BitmapDrawable(resources, ((BitmapValue) imageValue).bitmap);
        } else {
            return new PlaceholderValue(imageValue);
        }
    }

    public static final ImageValue toImageValue(Drawable drawable) {
        // Any BitmapDrawable is unwrapped to its bitmap, so converting it back builds a new
        // BitmapDrawable instead of returning the original.
        if (drawable instanceof BitmapDrawable) {
            return new BitmapValue(((BitmapDrawable) drawable).getBitmap());
        } else {
            return new DrawableValue(drawable);
        }
    }
}
