/*
 * Multi-line edit text that draws a gray horizontal rule under each text line, like ruled paper,
 * with the text painted on top. onDraw fills at least the whole view height with rules and adds
 * more when the text runs longer. onTextChanged requests a redraw when the text ends in a newline.
 */
package com.melnenix.android.common.views.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LinedEditText extends AppCompatEditText implements TextWatcher {
    public LinedEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFB1B1B1);
    }

    public final Rect lineBounds = new Rect();
    public final Paint linePaint = new Paint();

    @Override public final void onDraw(Canvas canvas) {
        // draw at least as many lines as fit into the view, more if the text is longer
        int lineHeight = getHeight() / getLineHeight();
        if (getLineCount() > lineHeight) {
            lineHeight = getLineCount();
        }

        Rect rect = this.lineBounds;
        // getLineBounds returns the first line's baseline and fills rect with its left and right
        // edges; each rule sits 1px below a baseline, stepping down one line height at a time.
        int baseline = getLineBounds(0, rect);

        for (int i = 0; i < lineHeight; i++) {
            canvas.drawLine((float) rect.left, (float) (baseline + 1), (float) rect.right, (float) (baseline + 1), linePaint);
            baseline += getLineHeight();
        }

        // Called last so the text is drawn over the rules.
        super.onDraw(canvas);
    }


    /**
     * Implementation of {@link TextWatcher}
     * to redraw when new line is added.
     */

    @Override public final void beforeTextChanged(CharSequence chars, int i, int i2, int i3) {

    }

    @Override public final void onTextChanged(CharSequence chars, int i, int i2, int i3) {
        String string = chars.toString();
        // The length check keeps charAt from reading index -1 on empty text.
        if (string.length() > 0 && string.charAt(string.length() - 1) == '\n') {
            invalidate();
        }
    }

    @Override public final void afterTextChanged(Editable editable) {

    }
}
