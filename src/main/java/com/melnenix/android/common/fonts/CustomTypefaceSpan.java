/*
 * A text span that replaces the paint's typeface with a given Typeface while text is both drawn
 * and measured. Any bold or italic style the paint's previous typeface had but the new typeface
 * lacks is simulated with fake bold and a skew.
 */
package com.melnenix.android.common.fonts;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public static void applyTypefaceStyle(Paint paint, Typeface typeface) {
        Typeface oldTypeface = paint.getTypeface();
        // A paint with no typeface counts as style 0 (normal), so nothing gets faked.
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // Styles the old typeface had but the new one lacks are faked on the paint
        int fake = oldStyle & ~typeface.getStyle();
        // For example, an old BOLD_ITALIC (3) and a new ITALIC (2) give fake = 3 & ~2 = 1, so only
        // bold is faked.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        applyTypefaceStyle(tp, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        // Measuring applies the same change as drawing so that measured widths match the rendered
        // text.
        applyTypefaceStyle(paint, typeface);
    }

}
