/*
 * Animates the crop screen between two saved states over 300 ms. On each frame it derives the
 * current crop rectangle, eight bound-point values and nine image-matrix values from their start
 * and end copies and the interpolated time. It then pushes them to the overlay and the image view
 * and redraws both. The start and end fields are read but never written here, so they must hold
 * both states before the animation starts. The current fields are scratch buffers reused every
 * frame.
 */
package crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.applovin.impl.r8_2;
import com.melnenix.android.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    public final float[] startPoints = new float[8];
    public final float[] endPoints = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];
    public final RectF currentRect = new RectF();
    public final float[] currentPoints = new float[8];
    public final float[] currentMatrix = new float[9];
    public final CropOverlayView cropOverlay;
    public final ImageView imageView;
    public CropAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        setDuration(300L);
        // Keeps the animation's final transformation applied after it ends.
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        RectF rect = this.currentRect;
        RectF rectF = this.startRect;
        float f = rectF.left;
        RectF rectF2 = this.endRect;
        // interpolatedTime follows the accelerate-decelerate curve from 0 at the start to 1 at the
        // end, and each edge uses its own start and end values.
        rect.left = r8_2.a(rectF2.left, f, interpolatedTime, f);
        RectF rectF3 = this.currentRect;
        float f2 = rectF.top;
        rectF3.top = r8_2.a(rectF2.top, f2, interpolatedTime, f2);
        RectF rectF4 = this.currentRect;
        float f3 = rectF.right;
        rectF4.right = r8_2.a(rectF2.right, f3, interpolatedTime, f3);
        RectF rectF5 = this.currentRect;
        float f4 = rectF.bottom;
        rectF5.bottom = r8_2.a(rectF2.bottom, f4, interpolatedTime, f4);
        this.cropOverlay.setCropWindowRect(this.currentRect);
        for (int pts_i = 0; pts_i < this.currentPoints.length; pts_i = pts_i + 1) {
            float[] fArr = this.currentPoints;
            float[] fArr2 = this.startPoints;
            float f5 = fArr2[pts_i];
            fArr[pts_i] = r8_2.a(this.endPoints[pts_i], f5, interpolatedTime, f5);
        }
        // The bound points are passed with the image view's current size.
        this.cropOverlay.setBoundsPoints(this.currentPoints, this.imageView.getWidth(), this.imageView.getHeight());
        for (int mat_i = 0; mat_i < this.currentMatrix.length; mat_i = mat_i + 1) {
            float[] fArr3 = this.currentMatrix;
            float[] fArr4 = this.startMatrix;
            float f6 = fArr4[mat_i];
            fArr3[mat_i] = r8_2.a(this.endMatrix[mat_i], f6, interpolatedTime, f6);
        }
        // The view's existing Matrix is overwritten with all nine values and set back so the view
        // applies it. Invalidating both views makes the new frame draw.
        Matrix imageMatrix = this.imageView.getImageMatrix();
        imageMatrix.setValues(this.currentMatrix);
        this.imageView.setImageMatrix(imageMatrix);
        this.imageView.invalidate();
        this.cropOverlay.invalidate();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The final matrix and crop window were already set directly on the views rather than
        // through the Transformation, so removing the animation keeps that state.
        this.imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
