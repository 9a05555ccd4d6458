package com.melnenix.android.common.views.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RoundedImageView that always clips its image to a circle (an oval in a square view).
 */
public class CircleImageView extends RoundedImageView {
    public CircleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOval(true);
    }
}
