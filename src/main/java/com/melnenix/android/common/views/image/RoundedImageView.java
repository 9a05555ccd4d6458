/*
 * Image view that wraps its image and background drawables in RoundedDrawable and pushes its
 * corner radius, border width, border colors, oval flag and scale type onto them. The constructor
 * reads these from XML attributes. Each setter stores its value, then calls updateImageDrawable or
 * updateBackgroundDrawable, which run updateDrawable on the stored drawable, and then invalidates.
 * The background gets rounding and a border only when roundBackground is true. The platform view
 * is given FIT_XY for the fitting scale types, while the chosen type goes to each RoundedDrawable.
 */
package com.melnenix.android.common.views.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

import app.ui.avatar.RoundedDrawable;

import com.melnenix.android.R;

public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedImageView, 0, 0);

        // -1 means the attribute is absent; otherwise the index picks from scaleTypes, so 6
        // selects CENTER_CROP.
        int scaleIndex = typedArray.getInt(R.styleable.RoundedImageView_android_scaleType, -1);
        if (scaleIndex >= 0) {
            setScaleType(scaleTypes[scaleIndex]);
        }

        // -1 marks a missing attribute; the checks below turn it, and any negative size, into 0.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, -1);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_border_width, -1);

        // Sanity check
        if (cornerRadius < 0) cornerRadius = 0;
        if (borderWidth < 0) borderWidth = 0;


        // Without a border color attribute the border falls back to opaque black.
        borderColors = typedArray.getColorStateList(R.styleable.RoundedImageView_riv_border_color);

        if (borderColors == null) {
            borderColors = ColorStateList.valueOf(Color.BLACK);
        }

        roundBackground = typedArray.getBoolean(R.styleable.RoundedImageView_riv_round_background, false);
        oval = typedArray.getBoolean(R.styleable.RoundedImageView_riv_oval, false);

        // Applies the attribute values to any drawables already held before the typed array is
        // recycled.
        updateImageDrawable();
        updateBackgroundDrawable();
        typedArray.recycle();
    }

    /**
     * Null drawables are ignored. A RoundedDrawable takes the view's settings directly, a
     * LayerDrawable is walked layer by layer so nested rounded drawables are reached, and any
     * other drawable is left as is.
     */
    public final void updateDrawable(Drawable drawable, boolean isBackground) {
        if (drawable == null) return;

        if (drawable instanceof RoundedDrawable) {
            RoundedDrawable roundedDrawable = (RoundedDrawable) drawable;

            Paint paint = roundedDrawable.paint;
            ScaleType scaleType = this.scaleType;
            // Before setScaleType has run, scaleType is null and the drawable is treated as
            // FIT_XY.
            if (scaleType == null) scaleType = ScaleType.FIT_XY;

            // updatePaint runs only when the scale type actually changes.
            if (roundedDrawable.scaleType != scaleType) {
                roundedDrawable.scaleType = scaleType;
                roundedDrawable.updatePaint();
            }

            // For a background with roundBackground off, radius and border become 0: a 12px radius
            // with a 2px border still yields square, unbordered corners.
            roundedDrawable.cornerRadius = (isBackground && !roundBackground) ? 0 : cornerRadius;
            roundedDrawable.borderWidth = (isBackground && !roundBackground) ? 0 : borderWidth;
            paint.setStrokeWidth(roundedDrawable.borderWidth);

            ColorStateList borderColors = this.borderColors;
            // setBorderColors never stores null, so this transparent fallback matters only if the
            // field is assigned directly.
            if (borderColors == null) borderColors = ColorStateList.valueOf(Color.TRANSPARENT);

            roundedDrawable.borderColors = borderColors;
            // Picks the border color for the drawable's current state, or black if the list has no
            // match.
            paint.setColor(borderColors.getColorForState(roundedDrawable.getState(), Color.BLACK));

            roundedDrawable.oval = oval;

        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0, layers = layerDrawable.getNumberOfLayers(); i < layers; i++) {
                updateDrawable(layerDrawable.getDrawable(i), isBackground);
            }
        }
    }

    public final void updateBackgroundDrawable() {
        updateDrawable(backgroundDrawable, true);
    }

    public final void updateImageDrawable() {
        updateDrawable(imageDrawable, false);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws after pressed, focused or similar state changes.
        invalidate();
    }



    public int getBorderColor() {
        // Returns only the default color of the state list, not any state-specific colors.
        return borderColors.getDefaultColor();
    }


    public ColorStateList getBorderColors() {
        return borderColors;
    }


    public int getBorderWidth() {
        return borderWidth;
    }


    public int getCornerRadius() {
        return cornerRadius;
    }


    public ScaleType getScaleType() {
        return scaleType;
    }


    public void setBackground(Drawable background) {
        // Routed through setBackgroundDrawable so the new background is wrapped and styled the
        // same way.
        setBackgroundDrawable(background);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The wrapped drawable is styled first and then handed to the platform, so the view draws
        // the rounded version.
        backgroundDrawable = RoundedDrawable.fromDrawable(background);
        updateBackgroundDrawable();
        super.setBackgroundDrawable(backgroundDrawable);
    }


    public void setBorderColor(int color) {
        setBorderColors(ColorStateList.valueOf(color));
    }


    public void setBorderColors(ColorStateList colors) {
        // Null never equals the current list, so it passes this check and becomes black; the
        // redraw is skipped while no border is drawn.
        if (!borderColors.equals(colors)) {
            borderColors = colors != null ? colors : ColorStateList.valueOf(Color.BLACK);

            updateImageDrawable();
            updateBackgroundDrawable();

            if (borderWidth > 0) {
                invalidate();
            }
        }
    }


    public void setBorderWidth(int width) {
        // Equal widths return early, with no redraw.
        if (borderWidth == width) return;
        borderWidth = width;
        updateImageDrawable();
        updateBackgroundDrawable();
        invalidate();
    }


    public void setCornerRadius(int radius) {
        if (cornerRadius == radius) return;
        cornerRadius = radius;
        updateImageDrawable();
        updateBackgroundDrawable();
        invalidate();
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing the remembered resource id lets a later setImageResource with the previous id
        // load again instead of being skipped.
        imageResId = 0;
        imageDrawable = bm != null ? new RoundedDrawable(bm) : null;
        updateImageDrawable();

        super.setImageDrawable(imageDrawable);
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResId = 0;
        imageDrawable = RoundedDrawable.fromDrawable(drawable);
        updateImageDrawable();

        super.setImageDrawable(imageDrawable);
    }


    @Override
    public void setImageResource(int resId) {
        // Repeating the current id does nothing, so the resource isn't reloaded.
        if (imageResId != resId) {
            imageResId = resId;

            Resources resources = getResources();
            Drawable drawable = null;
            if (resources != null) {
                if (imageResId != 0) {
                    try {
                        drawable = resources.getDrawable(imageResId);
                    } catch (Exception e) {
                        // A failed lookup resets the id to 0 and leaves drawable null, which
                        // clears the image.
                        imageResId = 0;
                    }
                }

                drawable = RoundedDrawable.fromDrawable(drawable);
            }
            imageDrawable = drawable;
            updateImageDrawable();

            super.setImageDrawable(imageDrawable);
        }
    }


    public void setOval(boolean oval) {
        // Unlike the other setters, this one has no equality check, so every call restyles and
        // redraws.
        this.oval = oval;
        updateImageDrawable();
        updateBackgroundDrawable();
        invalidate();
    }


    public void setRoundBackground(boolean roundBackground) {
        if (this.roundBackground == roundBackground) return;
        this.roundBackground = roundBackground;

        // roundBackground affects only the background, so the image drawable isn't touched.
        updateBackgroundDrawable();
        invalidate();
    }


    @Override
    public void setScaleType(ScaleType scaleType) {
        // A null scale type throws NullPointerException before any state changes.
        Objects.requireNonNull(scaleType);
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // Every fitting type is given to the platform as FIT_XY, so the drawable fills
                    // the view bounds; the chosen type goes to each RoundedDrawable.
                    super.setScaleType(ScaleType.FIT_XY);
                    break;

                default:
                    // Only MATRIX, the one type not listed above, reaches the platform unchanged.
                    super.setScaleType(scaleType);
                    break;
            }

            updateImageDrawable();
            updateBackgroundDrawable();
            invalidate();
        }
    }

    // constants
    public static final ScaleType scaleTypes[] =
            {
                    ScaleType.MATRIX,
                    ScaleType.FIT_XY,
                    ScaleType.FIT_START,
                    ScaleType.FIT_CENTER,
                    ScaleType.FIT_END,
                    ScaleType.CENTER,
                    ScaleType.CENTER_CROP,
                    ScaleType.CENTER_INSIDE
            };


    // image scale type
    public ScaleType scaleType;

    // drawable stats
    public Drawable imageDrawable, backgroundDrawable;
    /**
     * cornerRadius and borderWidth are in pixels; imageResId is the last loaded resource id, 0
     * meaning none.
     */
    public int cornerRadius = 0, borderWidth = 0, imageResId;


    // colors
    public ColorStateList borderColors = ColorStateList.valueOf(Color.BLACK);


    // booleans
    public boolean roundBackground = false, oval = false;
}
