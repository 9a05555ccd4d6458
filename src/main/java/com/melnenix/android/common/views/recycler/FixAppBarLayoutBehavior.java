/*
 * Extends the app bar's scroll behavior so that a fling does not keep driving nested scrolling
 * after the bar hits an edge. Both nested scroll callbacks first let the base behavior move the
 * bar, then call stopNestedScrollAtEdge with the vertical delta that was passed to them. That
 * method stops the scrolling target's non-touch nested scroll once the bar is fully expanded or
 * fully collapsed.
 */
package com.melnenix.android.common.views.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.NestedScrollingChild2;

/**
 * AppBarLayout behavior that runs the edge check after each nested pre-scroll and nested scroll.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        // Uses the whole dy offered before the child scrolls, checked after super has moved the
        // bar.
        stopNestedScrollAtEdge(dy, appBarLayout, target, type);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // Only the part the scrolling child could not consume counts, which is what pushes the bar
        // further toward an edge.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    // Stops a non-touch nested scroll once the app bar is fully expanded or fully collapsed
    public final void stopNestedScrollAtEdge(int dy, AppBarLayout appBarLayout, View target, int type) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, the fling phase; scrolling by touch is never
        // stopped here.
        if (type == 1) {
            int offset = getTopAndBottomOffset();
            // An offset of 0 means the bar is fully expanded and negative dy expands it further;
            // an offset of minus the range means it is fully collapsed. With a range of 200, an
            // offset of -200 and a dy of 15, the fling is stopped.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == (-appBarLayout.getTotalScrollRange()))) {
                // Targets that are not NestedScrollingChild2 keep scrolling.
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(1);
                }
            }
        }
    }
}
