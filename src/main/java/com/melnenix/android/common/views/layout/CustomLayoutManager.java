/*
 * Smooth-scrolls a vertical list so that the target row ends up inside the part of the screen that
 * the app bar does not cover. smoothScrollToPosition builds a one-off LinearSmoothScroller, gives
 * it the target position and starts it. While the scroll runs, the scroller asks
 * calculateDyToMakeVisible how far to move. That method takes the app bar held by the Analytics
 * singleton, collapses the bar when the row is not already fully visible, and fits the row into
 * the area from 0 to the screen height minus the bar's visible height.
 */
package com.melnenix.android.common.views.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import com.google.android.material.appbar.AppBarLayout;

import screen.ScreenSize;

public class CustomLayoutManager extends LinearLayoutManager {

    public final Context context;

    public CustomLayoutManager(Context context) {
        super(context, VERTICAL, false);
        this.context = context;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // Read once for each scroll request; when it is null, the lookups below fall back to
        // reading the singleton again at the time they run.
        AppBarLayout appBarLayout = Analytics.getInstance().appBarLayout;
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(context) {

                    // override this method to change scroll speed.
                    @Override
                    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The result is milliseconds per pixel, so one inch of pixels takes 100
                        // ms; at 480 dpi that is about 0.21 ms per pixel.
                        return 100f / displayMetrics.densityDpi;
                    }

                    @Override
                    public final PointF computeScrollVectorForPosition(int targetPosition) {
                        // Uses the layout manager's own direction vector so the scroller knows
                        // which way to travel before the target row is laid out.
                        return CustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    public final int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }

                    @Override
                    public final int calculateDyToMakeVisible(View view, int snapPreference) {
                        RecyclerView.LayoutManager layoutManager = getLayoutManager();
                        if (layoutManager == null || !layoutManager.canScrollVertically()) {
                            return 0;
                        }
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        // The top and bottom include item decorations and margins, so the whole
                        // decorated row is what must fit.
                        final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
                        final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;

                        int appHeight = 0;
                        int appBottom = 0;
                        try {
                            if (appBarLayout == null) {
                                appHeight = Analytics.getInstance().appBarLayout.getHeight();
                                appBottom = Analytics.getInstance().appBarLayout.getBottom();
                            } else {
                                appHeight = appBarLayout.getHeight();
                                appBottom = appBarLayout.getBottom();
                            }

                        } catch (Exception ignore) {
                            appHeight = 0;
                        }
                        // When the bar is partly collapsed, its height and bottom differ and its
                        // top is negative; for example height 200, bottom 120 and top -80 give a
                        // visible height of 200 - 80 = 120.
                        int realHeight = appHeight;
                        if((appHeight - appBottom) != 0) {
                            realHeight -= Math.abs(appBarLayout == null
                                    ? Analytics.getInstance().appBarLayout.getTop()
                                    : appBarLayout.getTop());
                        }

                        // The lower edge of the visible box is the screen height minus the visible
                        // part of the bar, so rows hidden behind the bar count as off screen.
                        int end = (ScreenSize.height - realHeight);

                        // A row that already lies between 0 and end needs no scroll, and the bar
                        // is then left as it is.
                        if(bottom <= end && top >= 0) {
                            return 0;
                        }
                        AppBarLayout bar = appBarLayout != null ? appBarLayout : Analytics.getInstance().appBarLayout;
                        if (bar != null) {
                            // The bar is collapsed before the distance is returned, so that it
                            // does not cover the row once the scroll has landed.
                            bar.setExpanded(false);
                        }
                        return calculateDtToFit(top, bottom, 0,
                                end, SNAP_TO_START);
                    }

                    // Returns whichever of the start or end alignment needs the shorter scroll
                    @Override
                    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                                   int snapPreference) {
                        // The snap preference is ignored: for a view at 900..1100 in a box at
                        // 0..1000, dtStart is -900 and dtEnd is -100, so -100 is returned.
                        final int dtStart = boxStart - viewStart;
                        final int dtEnd = boxEnd - viewEnd;
                        if (Math.abs(dtStart) > Math.abs(dtEnd)) {
                            return dtEnd;
                        }
                        return dtStart;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
