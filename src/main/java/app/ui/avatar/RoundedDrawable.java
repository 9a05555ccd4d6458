/*
 * Draws a bitmap through a BitmapShader whose matrix places it inside the bounds, so the shape
 * drawn with that paint does the clipping. updatePaint recomputes the border rectangle, the inner
 * rectangle and the shader matrix. It runs on every bounds change and again at the start of each
 * draw, so public fields changed between draws take effect on the next draw. The border color
 * follows the drawable state through borderColors, and alpha and color filter reach the bitmap
 * only.
 */
package app.ui.avatar;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap clipped to a rounded rectangle or an oval, with an optional border. RoundedImageView
 * sets scaleType, cornerRadius, borderWidth, borderColors and oval; paint is the border paint.
 */
public class RoundedDrawable extends Drawable {
    public final Bitmap bitmap;
    public final Paint bitmapPaint;
    public final Paint paint;
    /**
     * Bitmap size with its origin at zero, set once in the constructor. It is the source rectangle
     * for the stretching default and gives the sizes for the other scale types.
     */
    public final RectF bitmapRect = new RectF();
    /**
     * Area filled with the bitmap: the bounds inset by the full border width, then narrowed to the
     * placed image for CENTER_INSIDE and the FIT types.
     */
    public final RectF drawableRect = new RectF();
    /**
     * Bounds inset by half the border width because a stroke is centered on its path. With width
     * 4, the stroke then reaches exactly to the bounds edge.
     */
    public final RectF borderRect = new RectF();
    /**
     * Maps bitmap coordinates to canvas coordinates and is rebuilt from reset on each updatePaint.
     */
    public final Matrix shaderMatrix = new Matrix();

    /**
     * Any type the switch does not name, FIT_XY included, stretches the bitmap over the inner
     * rectangle.
     */
    public ScaleType scaleType = ScaleType.FIT_XY;
    public float cornerRadius;
    public int borderWidth;
    public ColorStateList borderColors = ColorStateList.valueOf(Color.BLACK);
    public boolean oval;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setStyle(Paint.Style.FILL);
        // CLAMP repeats the edge pixels wherever the shape reaches past the placed image, for
        // example with CENTER and a small bitmap.
        bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Wraps a drawable (each layer of a LayerDrawable with ids) in a RoundedDrawable. Drawables that
     * cannot be turned into a bitmap are returned unchanged.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        // Null and already wrapped drawables pass through, so calling this again on its own result
        // changes nothing.
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                int id = layerDrawable.getId(i);
                // A layer without an id (-1) cannot be replaced through setDrawableByLayerId, so
                // it is left as it is.
                if (id != -1) {
                    layerDrawable.setDrawableByLayerId(id, fromDrawable(layerDrawable.getDrawable(i)));
                }
            }
            return layerDrawable;
        }
        Bitmap bitmap = toBitmap(drawable);
        return bitmap != null ? new RoundedDrawable(bitmap) : drawable;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A drawable with no positive intrinsic size gives null, which makes fromDrawable return
        // it unchanged.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the passed drawable's own bounds so that it renders at its intrinsic size
        // into the new bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Places the bitmap in the bounds as the scale type asks (inside the border) and points the
     * shader at it.
     */
    public void updatePaint() {
        Rect bounds = getBounds();
        float half = borderWidth / 2f;
        borderRect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        drawableRect.set(bounds.left + borderWidth, bounds.top + borderWidth, bounds.right - borderWidth, bounds.bottom - borderWidth);

        float bitmapWidth = bitmapRect.width();
        float bitmapHeight = bitmapRect.height();
        float width = drawableRect.width();
        float height = drawableRect.height();
        shaderMatrix.reset();
        switch (scaleType) {
            case CENTER:
                // No scaling here. A bitmap larger than the area gets a negative offset and is
                // cropped evenly on both sides.
                shaderMatrix.setTranslate(drawableRect.left + (width - bitmapWidth) / 2f, drawableRect.top + (height - bitmapHeight) / 2f);
                break;
            case CENTER_CROP: {
                // The larger ratio makes the image cover the area: a 100x50 bitmap in 200x200 gets
                // max(2, 4) = 4, becomes 400x200 and is shifted 100 left, so both sides are cut.
                float scale = Math.max(width / bitmapWidth, height / bitmapHeight);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(drawableRect.left + (width - bitmapWidth * scale) / 2f, drawableRect.top + (height - bitmapHeight * scale) / 2f);
                break;
            }
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_START:
            case FIT_END: {
                // The smaller ratio fits the whole image: 100x50 in 200x200 gets 2 and becomes
                // 200x100, leaving dy = 100. CENTER_INSIDE caps the scale at 1, so it never
                // enlarges.
                float scale = Math.min(width / bitmapWidth, height / bitmapHeight);
                if (scaleType == ScaleType.CENTER_INSIDE) {
                    scale = Math.min(scale, 1f);
                }
                float dx = width - bitmapWidth * scale;
                float dy = height - bitmapHeight * scale;
                // factor decides where the spare space goes. FIT_START leaves all of it after the
                // image and FIT_END all before it, while the rest split it. In the example above,
                // FIT_END moves the image 100 pixels down.
                float factor = scaleType == ScaleType.FIT_START ? 0f : scaleType == ScaleType.FIT_END ? 1f : 0.5f;
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(drawableRect.left + dx * factor, drawableRect.top + dy * factor);
                // The clip follows the placed image rather than the whole bounds.
                drawableRect.set(drawableRect.left + dx * factor, drawableRect.top + dy * factor,
                        drawableRect.left + dx * factor + bitmapWidth * scale, drawableRect.top + dy * factor + bitmapHeight * scale);
                break;
            }
            default:
                // FILL stretches both axes independently, so the aspect ratio is not kept.
                shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.FILL);
                break;
        }
        bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePaint();
    }

    @Override
    public void draw(Canvas canvas) {
        // Border width and shape may have changed since the last bounds change.
        updatePaint();
        // The image always fills drawableRect and the stroke follows borderRect. The border is
        // skipped at width 0.
        if (oval) {
            canvas.drawOval(drawableRect, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawOval(borderRect, paint);
            }
        } else {
            canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint);
            }
        }
    }

    @Override
    public boolean isStateful() {
        // The view forwards state changes only when this is true, so a single-color border never
        // triggers onStateChange.
        return borderColors.isStateful();
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Black is the fallback when the list has no entry for the state. true, which asks for a
        // redraw, is returned only when the color really changes.
        int color = borderColors.getColorForState(state, Color.BLACK);
        if (paint.getColor() != color) {
            paint.setColor(color);
            return true;
        }
        return super.onStateChange(state);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because everything outside the shape stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // The border paint keeps its own alpha.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
