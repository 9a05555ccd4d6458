package com.melnenix.android.cropper;

import android.graphics.RectF;

/**
 * Holds the crop window (in view pixels) and its minimum size.
 */
public final class CropWindowHandler {
    public static final float DEFAULT_MIN_CROP_SIZE = 42f;

    public final RectF rect = new RectF();
    public float minCropWidth = DEFAULT_MIN_CROP_SIZE;
    public float minCropHeight = DEFAULT_MIN_CROP_SIZE;
}
