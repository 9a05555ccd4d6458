/*
 * Posted by BaseTabsFragment.onPageSelected. It maps a logical tab position through toAdapterIndex
 * and moves the pager there without animation, only if it is not already on that page.
 */
package com.melnenix.android.base.fragments;

public final class SelectPageRunnable implements Runnable {
    public final BaseTabsFragment fragment;
    public final int position;

    public SelectPageRunnable(BaseTabsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        if (fragment.pager.getCurrentItem() != fragment.toAdapterIndex(position))
            fragment.pager.setCurrentItem(fragment.toAdapterIndex(position), false);
    }
}
