package com.melnenix.android.common.views.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that records the left, top and right system window insets it receives and
 * passes only the bottom inset on to its children.
 */
public class CustomRelativeLayout extends RelativeLayout {

    public final int[] systemWindowInsets;

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 0 to 2 hold left, top and right. Index 3 is never written and stays 0.
        systemWindowInsets = new int[4];
        setFitsSystemWindows(true);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        systemWindowInsets[0] = insets.getSystemWindowInsetLeft();
        systemWindowInsets[1] = insets.getSystemWindowInsetTop();
        systemWindowInsets[2] = insets.getSystemWindowInsetRight();
        // Children can draw under the status bar and the side bars, but they are still padded
        // above the bottom inset.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()));
    }
}
