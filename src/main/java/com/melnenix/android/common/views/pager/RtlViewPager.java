/*
 * A ViewPager whose touch paging can be switched off, and which can start on the last page when
 * showing right-to-left content.
 */
package com.melnenix.android.common.views.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, super is not called, so the pager neither steals gestures from its
        // children nor reacts to swipes.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public void setRtlOriented(boolean rtl) {
        if (rtl && getAdapter() != null) {
            // With 5 pages this selects item 4; with no adapter or no RTL it selects page 0.
            setCurrentItem(getAdapter().getCount() - 1);
        } else {
            setCurrentItem(0);
        }
    }
}
