/*
 * A text span that swaps the paint's typeface for a fixed one and fakes any bold or italic the old
 * typeface had and the new one lacks. It does the same for measuring as for drawing, so measured
 * widths match the drawn text.
 */
package app.text.typeface;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class TypefaceStyleSpan extends TypefaceSpan {
    public final Typeface typeface;

    public TypefaceStyleSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public static void applyTypeface(TextPaint textPaint, Typeface typeface) {
        Typeface currentTypeface = textPaint.getTypeface();
        // Fake the styles the paint had that the new typeface lacks
        int style = (currentTypeface == null ? 0 : currentTypeface.getStyle()) & (typeface.getStyle() ^ (-1));
        // Example: a bold-italic paint (3) and an italic typeface (2) give 3 & ~2 = 1, so only
        // bold is faked.
        if ((style & 1) != 0) {
            textPaint.setFakeBoldText(true);
        }
        if ((style & 2) != 0) {
            textPaint.setTextSkewX(-0.25f);
        }
        textPaint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
