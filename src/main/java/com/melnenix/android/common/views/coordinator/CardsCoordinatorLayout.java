/*
 * Coordinator layout that reads a card spacing size from its XML attributes into a static,
 * class-wide field. It registers a CardsLayoutListener for global layout passes only when it holds
 * no view with the given id.
 */
package com.melnenix.android.common.views.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.AppUtils;

import ic.CardsLayoutListener;

import jb.StyleableAttrs;

public class CardsCoordinatorLayout extends CoordinatorLayout {
    public CardsCoordinatorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.cardsLayoutAttrs, 0, 0);
            // Index 0 is the first entry of the styleable array, and the current static value is
            // the fallback, so a layout without the attribute keeps whatever spacing an earlier
            // layout set.
            cardSpacing = typedArray.getDimensionPixelSize(0, cardSpacing);
            typedArray.recycle();
        }

        if (findViewById(12451123) == null) {
            getViewTreeObserver().addOnGlobalLayoutListener(new CardsLayoutListener(this));
        }
    }

    /**
     * Shared by every instance, starting at 5dp and overwritten by each layout built with the
     * attribute.
     */
    public static int cardSpacing = AppUtils.dpToPx(5.0F);
}
