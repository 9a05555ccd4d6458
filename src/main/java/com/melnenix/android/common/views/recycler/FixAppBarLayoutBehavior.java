package com.melnenix.android.common.views.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.WeakHashMap;

import v3.j0_2;
import v3.o_2;
import v3.u0_2;

/**
 * AppBarLayout behavior that runs the edge check after both o overloads and on p.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void o(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.o(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, appBarLayout, target, type);
    }

    @Override
    public final void o(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        super.o(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, appBarLayout, target, type);
    }

    @Override
    public final void p(View child, View target, int dy, int type) {
        stopNestedScrollAtEdge(dy, (AppBarLayout) child, target, type);
    }

    // Stops a non-touch nested scroll once the app bar is fully expanded or fully collapsed
    public final void stopNestedScrollAtEdge(int dy, AppBarLayout appBarLayout, View target, int type) {
        // Only type 1 scrolls are stopped. Type 0 passes through untouched.
        if (type == 1) {
            int offset = x();
            // Offset 0 is fully expanded and -totalScrollRange is fully collapsed. With a range of
            // 300, downward dy stops at offset -300.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == (-appBarLayout.getTotalScrollRange()))) {
                WeakHashMap<View, u0_2> weakHashMap = j0_2.a;
                // Targets that are not o_2 keep scrolling.
                if (target instanceof o_2) {
                    ((o_2) target).stopNestedScroll(1);
                }
            }
        }
    }
}
