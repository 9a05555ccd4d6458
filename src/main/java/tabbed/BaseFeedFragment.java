package tabbed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melnenix.android.R;
import com.melnenix.android.common.views.pager.RtlViewPager;
import com.melnenix.android.common.views.tabs.SlidingTabLayout;

import app.cards.TabsPagerAdapter;
import model.Card;
import tabs.TabInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base of the feed screen of one card: a toolbar the subclass inflates into the stub, an icon tab
 * strip and a pager. The tabs are built by the subclass once the card is known.
 */
public abstract class BaseFeedFragment extends Fragment {
    public AppCompatActivity activity;
    public Card card;
    public Toolbar toolbar;
    public SlidingTabLayout tabLayout;
    public RtlViewPager viewPager;
    public TabsPagerAdapter pagerAdapter;
    public Fragment currentFragment;

    public BaseFeedFragment() {
    }

    public BaseFeedFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_owner_feed, container, false);
        viewPager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tabs);
        setupToolbar(view);
        return view;
    }

    public final void setToolbar(Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
    }

    /**
     * Runs once the subclass has set toolbar as the action bar: back arrow, title and the tab strip.
     */
    public void setupToolbar(View view) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(0, 0);
        tabLayout.setCustomTabView(R.layout.custom_tab_icon);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabColorizer(position -> getTabIndicatorColor());
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseFeedFragment.this.onPageSelected(position);
            }
        });
    }

    /**
     * Keeps currentFragment on the page shown; pages not built yet leave it unchanged.
     */
    public void onPageSelected(int position) {
        if (pagerAdapter == null || pagerAdapter.fragmentRefs == null) {
            return;
        }
        WeakReference<Fragment> reference = pagerAdapter.fragmentRefs.get(position);
        if (reference != null) {
            currentFragment = reference.get();
        }
    }

    public void onTabsLoaded() {
        onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Turns swiping between the tabs on or off.
     */
    public final void enableDragging(boolean enabled) {
        viewPager.setPagingEnabled(enabled);
    }

    public abstract int getLayoutId();

    public abstract ArrayList<TabInfo> getTabs();

    public abstract int getTabIndicatorColor();

    public abstract void setActionBarTitle(int parentId, int resourceId);

    public abstract String getHeaderTitle();
}
