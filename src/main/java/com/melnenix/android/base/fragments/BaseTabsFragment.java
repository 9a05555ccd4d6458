package com.melnenix.android.base.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.activity.FragmentHostActivity;
import app.cards.TabsPagerAdapter;
import app.util.AppUtils;

import com.melnenix.android.R;
import com.melnenix.android.common.views.pager.RtlViewPager;
import com.melnenix.android.common.views.tabs.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import locator.ServiceLocator;

import home.RootFragment;

import java.util.ArrayList;
import java.util.Collections;

import tabs.TabInfo;

import account.AccountService;

/**
 * Abstract tabbed screen backed by a right-to-left aware view pager. onCreateView inflates the
 * subclass layout, fills the public view fields and builds the adapter from getTabs, reversing the
 * tabs for RTL. onActivityCreated then wires the adapter, action bar, tab strip and page listener,
 * and selects the initial page. It relies on onCreateView having set pager, tabLayout and toolbar
 * first. SelectPageRunnable and DeferredAction operate directly on these public fields.
 */
public abstract class BaseTabsFragment extends Fragment {
    public FragmentHostActivity hostActivity;
    public TabsPagerAdapter adapter;
    public RtlViewPager pager;
    public SlidingTabLayout tabLayout;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public ViewOutlineProvider outlineProvider;
    public final AccountService accountService = (AccountService) ServiceLocator.get(AccountService.class);


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter stays null when getTabs returned null; onPageSelected then returns early and
        // no page is selected.
        pager.setAdapter(adapter);
        setupActionBar(toolbar);

        pager.setPagingEnabled(isPagingEnabled());
        tabLayout.setCustomTabView(R.layout.custom_tab_icon);
        tabLayout.setDistributeEvenly(distributeTabsEvenly());
        tabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getTabIndicatorColor();
            }


        });

        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // This starts at the initial page, so the first change reports that page as previous.
            // With initial 0, selecting 2 calls onPageChanged(2, 0), and previousPage becomes 2.
            public int previousPage = getInitialPage();

            @Override
            public void onPageSelected(final int position) {
                // The host activity hears about the change first, then the options menu is
                // rebuilt, then the subclass hook runs. Positions are raw pager indexes, not
                // mapped through toAdapterIndex.
                hostActivity.onPageSelected(position);
                getActivity().supportInvalidateOptionsMenu();
                BaseTabsFragment.this.onPageChanged(position, previousPage);
                previousPage = position;
            }
        });
        pager.requestDisallowInterceptTouchEvent(true);
        tabLayout.setViewPager(pager);
        // The strip is forced left-to-right because RTL is already handled by reversing the tab
        // list, so the first logical tab ends up on the right.
        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // The initial page is a logical index, translated through toAdapterIndex when
        // SelectPageRunnable runs.
        onPageSelected(getInitialPage());

    }

    public abstract boolean isCollapsible();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host must be a FragmentHostActivity, because page changes are forwarded to it.
        hostActivity = (FragmentHostActivity) getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.tool_bar_container);
        if (appBarLayout != null) {
            // Posting delays action 0 until the app bar has been processed. That action stores the
            // bar's outline provider in outlineProvider and then clears it.
            appBarLayout.post(new DeferredAction(this, 0));
        }
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final ArrayList<TabInfo> tabs = getTabs();

        // The list returned by getTabs is reversed in place.
        if (AppUtils.isRtl() && tabs != null)
            Collections.reverse(tabs);


        if (tabs != null)
            adapter = new TabsPagerAdapter(activity.getSupportFragmentManager(), tabs);

        pager = (RtlViewPager) view.findViewById(R.id.pager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        if (!isCollapsible()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            // The height is fixed at 20 pixels, overriding the height the layout gives the strip.
            params.height = 20;
            tabLayout.setLayoutParams(params);
        }
        try {
            if (AppUtils.isRtl() && this instanceof RootFragment) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                // For a RootFragment in RTL, the strip is no longer placed to the right of a
                // sibling.
                params.removeRule(RelativeLayout.RIGHT_OF);
            }
        } catch (ClassCastException e) {

        } catch (NoSuchMethodError e) {
        }
        // Both hooks run once pager, tabLayout and toolbar are set, but before the adapter is
        // attached in onActivityCreated.
        initPager();
        setupToolbar(view);
        return view;

    }


    public int getTabIndicatorColor() {
        return getResources().getColor(R.color.tabsScrollColor);
    }

    public abstract boolean isBackEnabled();

    public abstract String getHeaderTitle();

    public abstract Drawable getHeaderIcon(AppCompatActivity activity);

    public abstract ArrayList<TabInfo> getTabs();

    public abstract int getInitialPage();

    public abstract boolean distributeTabsEvenly();

    public abstract boolean isPagingEnabled();

    public abstract void setupToolbar(View rootView);

    public abstract int getLayoutId();

    public abstract void initPager();

    public abstract void onPageChanged(int position, int previousPage);

    public void onPageSelected(int position) {
        try {
            // There is nothing to select without a pager, without an adapter or with zero pages.
            if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0)
                return;
        } catch (Exception ex) {
            return;
        }
        // The Handler uses the current thread's looper, so the page switch happens after the
        // current work, such as tab strip setup, finishes.
        new Handler().post(new SelectPageRunnable(this, position));
    }


    // Mirrors the tab index when the layout is right-to-left
    public final int toAdapterIndex(int index) {
        if (AppUtils.isRtl()) {
            int result = (pager.getAdapter().getCount() - 1) - index;
            if (result >= 0)
                return result;
            else
                return index;
        }

        return index;
    }

    public final void setupActionBar(final Toolbar toolbar) {
        try {
            final AppCompatActivity activity = (AppCompatActivity) getActivity();

            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setTitle(getHeaderTitle());
            if (toolbar.findViewById(R.id.title_text_view) != null)
                ((AppCompatTextView) toolbar.findViewById(R.id.title_text_view)).setText(getHeaderTitle());

            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(isBackEnabled());
            activity.getSupportActionBar().setDisplayShowHomeEnabled(isBackEnabled());
            // The home indicator icon is set only when back is enabled. Any exception skips the
            // steps that follow it.
            if (isBackEnabled())
                activity.getSupportActionBar().setHomeAsUpIndicator(getHeaderIcon(activity));
        } catch (Exception ex) {

        }
    }
}
