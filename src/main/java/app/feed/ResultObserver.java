/*
 * One observer class serving two screens, chosen by kind. Kind 0 treats target as a
 * CardOwnerFeedFragment: it stores the delivered Card, builds a TabsPagerAdapter from the
 * fragment's tabs and attaches it to the view pager and tab layout. It then calls onTabsLoaded.
 * Any other kind treats target as a CreateCardPairActivity and, when the Boolean value is true,
 * launches MainActivity through launchClearTask.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.melnenix.android.create.pair.CreateCardPairActivity;
import com.melnenix.android.main.MainActivity;

import app.cards.TabsPagerAdapter;
import app.util.AppUtils;
import androidx.viewpager.widget.ViewPager;

import model.Card;
import tabs.TabInfo;

import java.util.ArrayList;
import java.util.Collections;

public final class ResultObserver implements Observer {

    public final int kind;
    public final Object target;

    public ResultObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object _val) {
        switch (kind) {
            case 0: {
                final CardOwnerFeedFragment fragment = (CardOwnerFeedFragment) (target);
                // The card must be set before getTabs, which returns an empty list while card is
                // null.
                fragment.card = (Card) (_val);
                try {
                    ArrayList<TabInfo> list = fragment.getTabs();
                    // Reverses the fragment's list in place for right-to-left layouts.
                    if (AppUtils.isRtl()) {
                        Collections.reverse(list);
                    }
                    if (list != null) {
                        fragment.pagerAdapter = new TabsPagerAdapter(fragment.getChildFragmentManager(), list);
                    }
                    ViewPager viewPager = fragment.viewPager;
                    if (viewPager != null) {
                        TabsPagerAdapter adapter = fragment.pagerAdapter;
                        // The adapter is attached only when both the view pager and the tab layout
                        // exist; otherwise pagerAdapter is set but not shown.
                        if (adapter != null && fragment.tabLayout != null) {
                            viewPager.setAdapter(adapter);
                            fragment.tabLayout.setViewPager(fragment.viewPager);
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    AppUtils.isRtl();
                } catch (ClassCastException ex) {
                }
                // Reached even when building the pager threw, since that exception is caught
                // above.
                fragment.onTabsLoaded();
                return;
            }
            default: {
                final CreateCardPairActivity activity = (CreateCardPairActivity) (target);
                final Boolean paired = (Boolean) (_val);
                // Only true launches MainActivity; false leaves the activity where it is.
                if (paired) {
                    MainActivity.launchClearTask(activity);
                }
                return;
            }
        }
    }

}
