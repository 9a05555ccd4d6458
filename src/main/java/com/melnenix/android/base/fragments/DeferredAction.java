package com.melnenix.android.base.fragments;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Action 0 expects a BaseTabsFragment target, and any other value expects a CarouselLayoutManager.
 * A mismatched target throws ClassCastException, which is caught only in case 0.
 */
public final class DeferredAction implements Runnable {

    public final int action;
    public final Object target;

    public DeferredAction(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                BaseTabsFragment tabsFragment = (BaseTabsFragment) target;
                // Keeps the app bar's outline and removes it so no elevation shadow is drawn
                try {
                    tabsFragment.outlineProvider = tabsFragment.appBarLayout.getOutlineProvider();
                    tabsFragment.appBarLayout.setOutlineProvider(null);
                } catch (Exception e) {
                }
                break;
            default:
                // Material 1.9 has no public keyline refresh; a new layout pass recomputes it.
                ((CarouselLayoutManager) target).requestLayout();
                break;

        }
    }

}
