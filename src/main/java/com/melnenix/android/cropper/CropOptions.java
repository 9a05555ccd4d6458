package com.melnenix.android.cropper;

import java.io.Serializable;

/**
 * Options handed to the crop screen. An aspect ratio of -1 on either axis means no ratio.
 */
public class CropOptions implements Serializable {
    public boolean fixAspectRatio;
    public int aspectRatioX = -1;
    public int aspectRatioY = -1;
    public float minCropWidth = CropWindowHandler.DEFAULT_MIN_CROP_SIZE;
    public float minCropHeight = CropWindowHandler.DEFAULT_MIN_CROP_SIZE;
    public int minResultWidth;
    public int minResultHeight;
    public int maxResultWidth;
    public int maxResultHeight;
    public int outputWidth;
    public int outputHeight;
}
