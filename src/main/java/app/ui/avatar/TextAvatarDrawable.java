/*
 * Fills a shape with a background color and draws white text centered over it, taking text, color,
 * typeface, shape and text size from an Options object. draw fills the shape first and then lays
 * the text on top, sizing it from the bounds at draw time when the text size is negative.
 */
package app.ui.avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * A {@link ShapeDrawable} that draws text in the center of the shape.
 */
public final class TextAvatarDrawable extends ShapeDrawable {
    /**
     * Options for creating {@link TextAvatarDrawable}s
     **/
    public static final class Options {
        /**
         * The text to draw.
         */
        public String text;
        /**
         * The color used to paint the background.
         */
        public int color;
        /**
         * The typeface used to render the text.
         */
        public Typeface typeface;
        /**
         * The shape to draw.
         */
        public RectShape shape;
        /**
         * The text size, or a negative value to size the text from the bounds.
         */
        public int textSize;

    }

    public final String text;
    public final Paint paint;
    public final int height;
    public final int width;
    public final int textSize;

    public static final int UNSET = 0x00000000;

    public TextAvatarDrawable(final Options opts) {
        super(opts.shape);
        // Both are -1, so draw always falls back to the bounds, and getIntrinsicWidth and
        // getIntrinsicHeight report -1, meaning no intrinsic size.
        height = -1;
        width = -1;
        text = opts.text;
        final int color = opts.color;
        textSize = opts.textSize;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(false);
        paint.setStyle(Style.FILL);
        paint.setTypeface(opts.typeface);
        paint.setTextAlign(Align.CENTER);
        paint.setStrokeWidth(UNSET);
        Paint border_paint = new Paint();
        border_paint.setColor(
                Color.rgb(
                        (int) (0.9f * Color.red(color)),
                        (int) (0.9f * Color.green(color)),
                        (int) (0.9f * Color.blue(color))
                )
        );
        border_paint.setStyle(Style.STROKE);
        border_paint.setStrokeWidth(UNSET);
        // The shape's own paint carries the background color, while the text paint above stays
        // white.
        getPaint().setColor(color);
    }

    @Override
    public void draw(final Canvas canvas) {
        // Fills the shape first so the text drawn below lands on top of it.
        super.draw(canvas);

        final Rect r = getBounds();
        // Translating to the bounds' corner lets the text be placed in local coordinates;
        // restoreToCount undoes the translation for later drawing on the same canvas.
        final int count = canvas.save();
        canvas.translate(r.left, r.top);

        // draw text
        int width = this.width < 0 ? r.width() : this.width;
        int height = this.height < 0 ? r.height() : this.height;
        // Example: bounds 100x80 with a negative text size give min(100, 80) / 2 = 40 px; zero or
        // a positive size is used as is.
        int textSize = this.textSize < 0 ? Math.min(width, height) / 2 : this.textSize;
        paint.setTextSize(textSize);
        // x is the center because the paint aligns CENTER; ascent is negative, so subtracting
        // (descent + ascent) / 2 moves the baseline down, e.g. ascent -37 and descent 10 at height
        // 80 put it at 40 + 13.5 = 53.5, centering the glyphs vertically.
        canvas.drawText(text, width / 2, height / 2 -
                ((paint.descent() + paint.ascent()) / 2), paint);

        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
