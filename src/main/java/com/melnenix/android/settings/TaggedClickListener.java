/*
 * One click listener used by two screens, with kind selecting how target is cast. Kind 0 calls
 * startPinSetup on a WalletLockFragment, and any other kind treats target as a WelcomeTourActivity
 * and scrolls its pager one page.
 */
package com.melnenix.android.settings;

import android.view.View;

import com.melnenix.android.welcome.WelcomeTourActivity;

import com.melnenix.android.common.views.pager.RtlViewPager;

public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TaggedClickListener(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ((WalletLockFragment)this.target).startPinSetup(view);
                return;
            }
        }
        final WelcomeTourActivity welcomeTourActivity = (WelcomeTourActivity)this.target;
        // In right-to-left layouts the index goes down instead of up; for example, from item 2 a
        // click moves to 1 with smooth scrolling, and in left-to-right layouts to 3.
        if (welcomeTourActivity.mRTLLayout) {
            final RtlViewPager pager = welcomeTourActivity.mBinding.pager;
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            return;
        }
        final RtlViewPager pager2 = welcomeTourActivity.mBinding.pager;
        pager2.setCurrentItem(pager2.getCurrentItem() + 1, true);
    }
}
