/*
 * Holds a bitmap inside an ImageView with a CropOverlayView stacked on top. setImageBitmap and
 * size changes both run fitImage, which scales and centres the bitmap and hands its on-screen
 * rectangle to the overlay; that call also resets the crop window. getCroppedImageAsync snapshots
 * the bitmap, the window and the image bounds, cuts the crop on a new thread, and posts the result
 * back to the main thread. Rotation builds a new turned bitmap and goes through setImageBitmap, so
 * the window is reset after every turn.
 */
package com.melnenix.android.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a movable crop window over it. Rotation turns the bitmap
 * itself, and the crop is cut from the bitmap on a background thread.
 */
public class CropImageView extends FrameLayout {

    /**
     * Read by CropOverlayView.onDraw: OFF draws no third lines, ON_TOUCH draws them only while a
     * touch is moving or resizing the window, and ON draws them always.
     */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * The error is set only when the crop threw, and the bitmap is then null; a null source gives
     * a null bitmap with no error.
     */
    public static final class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        public CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public Bitmap bitmap;
    public OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    public OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // MATRIX scale type makes the ImageView use the matrix that fitImage sets, so the
        // overlay's image bounds match where the pixels are drawn.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay is added after the image, so it draws on top and receives touches first.
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void setGuidelines(Guidelines guidelines) {
        cropOverlayView.guidelines = guidelines;
        // The overlay draws from this field on its next onDraw, so the overlay is invalidated to
        // show the change.
        cropOverlayView.invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        cropOverlayView.setFixedAspectRatio(fixAspectRatio);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Refits the bitmap and gives the overlay new bounds, which resets the crop window; a null
        // bitmap gives empty bounds and hides the window.
        fitImage();
    }

    /**
     * Turns the image clockwise by the given degrees and resets the crop window.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotation matrix turns the whole bitmap, so a 90 degree turn of a 2000x1000 bitmap
        // gives a 1000x2000 one; true applies filtering while resampling.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * Cuts the area under the crop window from the bitmap off the UI thread and hands it to the
     * OnCropImageCompleteListener on the UI thread.
     */
    public void getCroppedImageAsync() {
        // The bitmap and both rectangles are copied before the thread starts, so touches or
        // rotations during the crop do not change the crop in progress.
        final Bitmap source = bitmap;
        final RectF window = new RectF(cropOverlayView.cropWindowHandler.rect);
        final RectF bounds = new RectF(cropOverlayView.imageBounds);
        // Posting through a main-looper Handler delivers the result on the UI thread even though
        // the crop ran elsewhere.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                Exception error = null;
                try {
                    cropped = crop(source, window, bounds);
                } catch (Exception e) {
                    error = e;
                }
                final CropResult result = new CropResult(cropped, error);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result arrives, not when the crop started,
                        // so a listener cleared in between gets nothing.
                        if (onCropImageCompleteListener != null) {
                            onCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                        }
                    }
                });
            }
        }).start();
    }

    static Bitmap crop(Bitmap source, RectF window, RectF bounds) {
        if (source == null) {
            return null;
        }
        if (window.isEmpty() || bounds.isEmpty()) {
            return source;
        }
        // Converts view pixels to bitmap pixels. fitImage scales both axes by the same factor, so
        // the width ratio also serves for the height. For example, bounds (0,150,1000,650) over a
        // 2000x1000 bitmap give scale 2.
        float scale = source.getWidth() / bounds.width();
        // With that scale, a window of (100,200,600,500) gives left 200 and top 100. Both are
        // clamped to at least 0 in case the window starts before the image.
        int left = Math.max(0, Math.round((window.left - bounds.left) * scale));
        int top = Math.max(0, Math.round((window.top - bounds.top) * scale));
        // Width and height are kept to at least 1 pixel and cut off at the bitmap's edge. The
        // example gives width min(1800,1000)=1000 and height min(900,600)=600.
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(window.width() * scale)));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(window.height() * scale)));
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout the size is 0, so fitImage only runs fully once the view has
        // real dimensions.
        fitImage();
    }

    /**
     * Scales the bitmap to fit the view, centred, and tells the overlay where the image lies.
     */
    private void fitImage() {
        int width = getWidth();
        int height = getHeight();
        // No bitmap or no size yet: the overlay gets empty bounds, which empties the crop window
        // and stops drawing and touch handling.
        if (bitmap == null || width == 0 || height == 0) {
            cropOverlayView.setImageBounds(new RectF());
            return;
        }
        // The smaller ratio fits the whole bitmap inside the view. For a 1000x800 view and a
        // 2000x1000 bitmap, scale is min(0.5,0.8)=0.5, giving a 1000x500 image with dx 0 and dy
        // 150.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float dx = (width - bitmap.getWidth() * scale) / 2;
        float dy = (height - bitmap.getHeight() * scale) / 2;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
        cropOverlayView.setImageBounds(new RectF(dx, dy, dx + bitmap.getWidth() * scale, dy + bitmap.getHeight() * scale));
    }
}
