/*
 * Reduces an ImageView's scale type to two cases. The three FIT_ types other than FIT_XY, FIT_XY
 * itself and CENTER_INSIDE map to FIT_INSIDE; every other type, such as CENTER_CROP, CENTER or
 * MATRIX, maps to CROP.
 */
package app.imageload;

import android.widget.ImageView;

public enum ViewScaleType {
    FIT_INSIDE,
    CROP;

    public static ViewScaleType fromImageView(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return FIT_INSIDE;
            default:
                return CROP;
        }
    }
}
