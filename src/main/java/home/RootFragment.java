package home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.BaseActivity;
import app.activity.FragmentHostActivity;
import app.cards.home.CardsFragment;
import app.util.AppUtils;
import app.util.ViewStyles;

import com.melnenix.android.R;
import com.melnenix.android.base.fragments.BaseFragment;
import com.melnenix.android.common.views.recycler.FixAppBarLayoutBehavior;
import com.google.android.material.appbar.AppBarLayout;

import analytics.Analytics;

import tabs.TabInfo;
import tabs.TabPage;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Home screen host with a single cards tab and a header fragment in root_profile_container. App
 * bar, tabs and status bar follow the selected page.
 */
public class RootFragment extends BaseFragment {
    public HeaderFragment headerFragment;
    public ImageView offlineImageView;

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final int getLaunchMode() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null && intent.getData() != null && intent.getData().getLastPathSegment() != null) {
                String pathSegments = intent.getData().getLastPathSegment();
                // Opened through the inbox shortcut
                if (pathSegments != null && pathSegments.contains("inbox_shortcut_data")) {
                    return 2;
                }
            }
        }
        return 1;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final void addRootFragment() {
        this.headerFragment = new HeaderFragment();
        try {
            String name = HeaderFragment.class.getSimpleName();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            if ((manager == null ? null : manager.findFragmentByTag(name)) != null) {
                Fragment fragmentByTag = manager != null ? manager.findFragmentByTag(name) : null;
                androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(manager);
                ft.h(fragmentByTag);
                ft.f(true);
            }
            androidx.fragment.app.a_2 ft2 = new androidx.fragment.app.a_2(manager);
            ft2.d(R.id.root_profile_container, this.headerFragment, name);
            ft2.f(false);
        } catch (Exception unused) {
        }
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final Drawable getHeaderIcon(AppCompatActivity activity) {
        return null;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final int getLayoutResId() {
        return R.layout.fragment_root;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final String getSubtitle() {
        return null;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final boolean isBackEnabled() {
        return false;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final boolean isFloatingButtonVisible() {
        return true;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final boolean isSearchEnabled() {
        return false;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final boolean isTabsEnabled() {
        return true;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final ArrayList<TabInfo> createTabs() {
        ArrayList<TabInfo> arrayList = new ArrayList<>();
        new Bundle();
        Bundle bundle = new Bundle();
        TabInfo tabInfo = new TabInfo();
        tabInfo.index = 0;
        tabInfo.fragmentClass = CardsFragment.class;
        tabInfo.args = bundle;
        arrayList.add(tabInfo);
        return arrayList;
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final void onPageSelected2(int position, int oldPosition) {
        try {
            Hashtable<Integer, WeakReference<Fragment>> hashtable = this.pagerAdapter.fragments;
            Fragment fragmentByIndex;
            Reference<Fragment> reference;
            // Pages are held weakly, so a page that has been collected comes back null and is
            // skipped.
            if (hashtable != null && (reference = hashtable.get(oldPosition)) != null) {
                fragmentByIndex = reference.get();
            } else {
                fragmentByIndex = null;
            }
            if (fragmentByIndex instanceof TabPage) {
                ((TabPage) fragmentByIndex).onDeselected();
            }
        } catch (Exception unused) {
        }
        int count = this.viewPager.getAdapter().getCount();
        // Tabs run in reverse order in right-to-left layouts
        if (AppUtils.isRtl()) {
            // Mirrors the index in right-to-left layouts, e.g. with 3 pages position 0 becomes 2.
            // A count of 0 gives -1, and the position is then kept.
            int count2 = (count - 1) - position;
            if (count2 >= 0) {
                position = count2;
            }
        }
        if (position == 0) {
            Analytics.getInstance().appBarLayout.setExpanded(false, true);
            this.tabsView.setVisibility(8);
            if (requireActivity() instanceof BaseActivity) {
                ((BaseActivity) requireActivity()).applyStatusBarColor("#009bd7", false);
            }
            try {
                View view = this.appBarView;
                if (view != null) {
                    // The provider is saved before it is cleared so a later page can put the app
                    // bar shadow back.
                    this.outlineProvider = view.getOutlineProvider();
                    this.appBarView.setOutlineProvider(null);
                    return;
                }
                return;
            } catch (Exception unused2) {
                return;
            }
        }
        if (Analytics.getInstance().appBarLayout != null) {
            Analytics.getInstance().appBarLayout.setExpanded(true, true);
            this.tabsView.setVisibility(0);
            if (requireActivity() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) requireActivity();
                String thirdColorUser = AppUtils.getThemeColor(baseActivity);
                // An empty theme colour leaves the status bar as it is.
                if (thirdColorUser.length() > 0) {
                    baseActivity.applyStatusBarColor(thirdColorUser, true);
                }
            }
            try {
                // Only a non-null provider replaces the saved one, so the null set on page 0 does
                // not erase it.
                if (this.appBarView.getOutlineProvider() != null) {
                    this.outlineProvider = this.appBarView.getOutlineProvider();
                }
                View view2 = this.appBarView;
                if (view2 != null) {
                    view2.setOutlineProvider(this.outlineProvider);
                }
            } catch (Exception unused3) {
            }
        }
    }

    @Override // com.melnenix.android.base.fragments.BaseFragment
    public final void setupViews(View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        // Shared through the Analytics singleton so page changes can expand or collapse the bar.
        // Cleared in onDestroy.
        Analytics.getInstance().appBarLayout = appBarLayout;
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new FixAppBarLayoutBehavior());
        this.appBarView = appBarLayout;
        ViewTreeObserver vto = this.tabsView.getViewTreeObserver();
        // Runs once on the first pre-draw, when the tabs are measured, and stores their height as
        // TABS_DEFAULT_HEIGHT. Returning true lets that draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public final boolean onPreDraw() {
                RootFragment.this.tabsView.getViewTreeObserver().removeOnPreDrawListener(this);
                int mainBarHeight = RootFragment.this.tabsView.getMeasuredHeight();
                RootFragment.this.settings.putInt(mainBarHeight, "TABS_DEFAULT_HEIGHT");
                return true;
            }
        });
        ImageView titleImage = (ImageView) view.findViewById(R.id.tool_bar_icon);
        this.offlineImageView = (ImageView) view.findViewById(R.id.offline_image);
        if (AppUtils.isRtl()) {
            this.offlineImageView.setImageResource(R.drawable.offline_text_heb);
        }
        ImageView titleImage2 = (ImageView) view.findViewById(R.id.title_image);
        Button pdRemove = (Button) view.findViewById(R.id.sign_up_button);
        Toolbar toolbar = this.toolbar;
        int color = getResources().getColor(R.color.ColorPrimary);
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            // mutate() keeps the tint from reaching other users of the same drawable.
            overflowIcon.mutate().setTint(color);
            toolbar.setOverflowIcon(overflowIcon);
        }
        // Keeps up to 5 pages on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(5);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        FragmentHostActivity baseActivity = this.hostActivity;
        ViewStyles.styleToolbar(baseActivity, this.toolbar, AppUtils.getThemeColor(baseActivity));
        Analytics.getInstance();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Drops the shared reference so the destroyed layout is not held.
        Analytics.getInstance().appBarLayout = null;
    }
}
