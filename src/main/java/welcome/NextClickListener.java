package welcome;

import android.view.View;

import com.melnenix.android.common.views.pager.RtlViewPager;
import com.melnenix.android.welcome.WelcomeTourActivity;

/**
 * The "next" button steps one page back through the tour (towards logical page 0), which in RTL
 * is the next higher pager item. The "previous" button (TaggedClickListener) steps forward.
 */
public final class NextClickListener implements View.OnClickListener {
    public final WelcomeTourActivity activity;

    public NextClickListener(WelcomeTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RtlViewPager pager = activity.mBinding.pager;
        if (activity.mRTLLayout) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }
}
