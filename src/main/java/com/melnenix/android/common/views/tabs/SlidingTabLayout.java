package com.melnenix.android.common.views.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnenix.android.R;

import app.cards.TabsPagerAdapter;

import app.util.AppUtils;

import androidx.viewpager.widget.ViewPager;

import tabs.TabInfo;

import java.util.List;

/**
 * Scrollable row of icon tabs bound to a ViewPager. The selection indicator is drawn by SlidingTabStrip.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public final int titleOffset;

    public ViewPager.OnPageChangeListener pageChangeListener;

    public final SlidingTabStrip tabStrip;

    public int tabViewResId;
    public boolean distributeEvenly;

    public ViewPager viewPager;
    public final SparseArray<String> tabContentDescriptions = new SparseArray<>();

    @SuppressWarnings("unused")
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }
    
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final float density = getResources().getDisplayMetrics().density;

        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        // Left margin kept when scrolling to a tab: 72 px at density 3.
        titleOffset = (int) (24 * density);

        tabStrip = new SlidingTabStrip(getContext());

        // In RTL the tabs are packed against the right edge of the strip.
        if(AppUtils.isRtl()) {
            tabStrip.setGravity(Gravity.RIGHT);
        }
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so each call rebuilds the strip. Passing null leaves the
        // strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Installed before the adapter checks, so the listener is set even when no tabs are
            // built.
            viewPager.setOnPageChangeListener(new InternalPageListener());

            // The adapter must be a TabsPagerAdapter or the cast throws. A null adapter or empty
            // tab list leaves the strip empty.
            TabsPagerAdapter tabsPagerAdapter = (TabsPagerAdapter) this.viewPager.getAdapter();
            TabClickListener tabClickListener = new TabClickListener();
            if(tabsPagerAdapter == null) return;
            List<TabInfo> tabs = tabsPagerAdapter.tabs;
            if(tabs.size() == 0) return;
            for (int i = 0; i < tabs.size(); i++) {
                TabInfo info = tabs.get(i);
                View tabView = null;
                // setCustomTabView and setDistributeEvenly take effect only on the next
                // setViewPager call.
                if (tabViewResId != 0) {
                    tabView = LayoutInflater.from(getContext())
                            .inflate(tabViewResId, tabStrip, false);
                    // The tab layout must contain an AppCompatImageView with id image_view.
                    AppCompatImageView tabIcon = tabView.findViewById(R.id.image_view);

                    if (distributeEvenly) {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Zero width with weight 1 gives every tab an equal share of the strip.
                        layoutParams.width = 0;
                        layoutParams.weight = 1;
                    }
                    tabIcon.setImageResource(info.iconRes);
                } else {
                    AppCompatImageView tabIcon = new AppCompatImageView(getContext());
                    tabIcon.setImageResource(info.iconRes);
                    if (distributeEvenly) {
                        tabIcon.setLayoutParams(new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    }
                    tabView = tabIcon;
                }

                tabView.setOnClickListener(tabClickListener);
                // Descriptions are keyed by tab index. Tabs without an entry get no description.
                String desc = tabContentDescriptions.get(i, null);
                if (desc != null) {
                    tabView.setContentDescription(desc);
                }

                tabStrip.addView(tabView);
                // Only the initial state. Later changes come from onPageSelected.
                if (i == this.viewPager.getCurrentItem()) {
                    tabView.setSelected(true);
                }
            }
        }
    }

    /**
     * positionOffset is in pixels past the tab's left edge. Indexes outside the strip are ignored.
     */
    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;


            // Example: tab left 400, offset 0 and titleOffset 72 scroll to 328. Only tab 0 at
            // offset 0 scrolls to its exact left.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // The pager can already have a current item before attach, so the strip scrolls to it
            // here.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }


    /**
     * Set the custom {@link TabColorizer} to be used.
     *
     * @param tabColorizer the new {@link TabColorizer} to use.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.customTabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color as an array will mean that all tabs will use the one
     * color.
     *
     * <p>This is the same as setting a {@link TabColorizer} which just returns the {@code colors}
     * that are passed in.</p>
     *
     * @param colors an array of colors for each tab to use when it is selected.
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        tabStrip.customTabColorizer = null;
        tabStrip.defaultTabColorizer.indicatorColors = colors;
        tabStrip.invalidate();
    }
    
    /**
     * Whether the Tab Strip's tabs should take up the full width of the view
     * @param distributeEvenly True if tabs should take full width
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} listener. When using {@link SlidingTabLayout} you are
     * required to set any such listener through this method. This is so
     * that the layout can update it's scroll position correctly.
     *
     * @see ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Set the custom layout to be inflated for the tab views.
     *
     */
    public void setCustomTabView(int layoutResId) {
        tabViewResId = layoutResId;
    }

    /**
     * Mirrors pager events onto the strip, then forwards them to pageChangeListener.
     */
    public final class InternalPageListener implements ViewPager.OnPageChangeListener {
        public int scrollState;

        @Override
        public final void onPageScrolled(int position, float positionOffset,
                                         int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            // Positions outside the strip are dropped and not forwarded.
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // The strip draws the indicator between position and position + 1 by this fraction.
            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = positionOffset;
            tabStrip.invalidate();

            View selectedTitle = tabStrip.getChildAt(position);
            // Fraction turned into pixels, e.g. 0.5 of a 200 px tab gives 100.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public final void onPageSelected(int position) {
            // Only when the last scroll state is 0. Otherwise onPageScrolled is already moving the
            // indicator, and jumping here would override it.
            if (scrollState == 0) {
                tabStrip.selectedPosition = position;
                tabStrip.selectionOffset = 0f;
                tabStrip.invalidate();
                scrollToTab(position, 0);
            }

            int tabStripChildCount = tabStrip.getChildCount();
            // Selection flags are updated whatever the scroll state.
            for (int i = 0; i < tabStripChildCount; i++) {
                View child = tabStrip.getChildAt(i);
                child.setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    public final class TabClickListener implements OnClickListener {
        @Override
        public final void onClick(View view) {
            // The clicked tab is found by identity, and its index is the page to show.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (view == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
