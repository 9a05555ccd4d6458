/*
 * Configures the home screen's tab host: a single tab holding the cards list, a collapsible app
 * bar, and a header fragment placed into root_profile_container when the pager starts. On each
 * page change it notifies the page being left, mirrors the position for right-to-left layouts, and
 * then, on the first page, collapses the app bar, hides the tabs, sets a fixed status bar colour
 * and removes the bar's outline; other pages undo these. The app bar is published on the Analytics
 * singleton in setupToolbar for onPageChanged to use, and cleared in onDestroy.
 */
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
import androidx.fragment.app.FragmentTransaction;

import app.activity.BaseActivity;
import app.activity.FragmentHostActivity;
import app.cards.home.CardsFragment;
import app.util.AppUtils;
import app.util.ViewStyles;

import com.melnenix.android.R;
import com.melnenix.android.base.fragments.BaseTabsFragment;
import com.melnenix.android.main.MainActivity;
import com.melnenix.android.common.views.recycler.FixAppBarLayoutBehavior;
import com.google.android.material.appbar.AppBarLayout;

import analytics.Analytics;

import tabs.TabInfo;
import tabs.TabPage;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;

public class RootFragment extends BaseTabsFragment {
    public HeaderFragment headerFragment;
    public ImageView offlineImageView;

    /**
     * Returns 2 when the launching intent's data URI ends in a path segment containing
     * inbox_shortcut_data. Otherwise, including when there is no activity, intent or data, it
     * returns 1.
     */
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

    public final void addRootFragment() {
        // Each call creates a new header, so one left under the same tag is removed first.
        // Otherwise two headers would sit in the container.
        this.headerFragment = new HeaderFragment();
        try {
            // The class's simple name serves as the fragment tag for both lookup and add.
            String name = HeaderFragment.class.getSimpleName();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            if ((manager == null ? null : manager.findFragmentByTag(name)) != null) {
                Fragment fragmentByTag = manager != null ? manager.findFragmentByTag(name) : null;
                // The removal uses commitAllowingStateLoss, but the add below uses a plain commit.
                // Any exception leaves the header unadded and is swallowed.
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(fragmentByTag);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction ft2 = manager.beginTransaction();
            ft2.add(R.id.root_profile_container, this.headerFragment, name);
            ft2.commit();
        } catch (Exception unused) {
        }
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final Drawable getHeaderIcon(AppCompatActivity activity) {
        return null;
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final int getLayoutId() {
        return R.layout.fragment_root;
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final String getHeaderTitle() {
        return null;
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final boolean isBackEnabled() {
        return false;
    }

    public final boolean isFloatingButtonVisible() {
        return true;
    }

    public final boolean isSearchEnabled() {
        return false;
    }

    public final boolean isTabsEnabled() {
        return true;
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final ArrayList<TabInfo> getTabs() {
        // One tab: index 0, showing CardsFragment with empty arguments.
        ArrayList<TabInfo> arrayList = new ArrayList<>();
        new Bundle();
        Bundle bundle = new Bundle();
        TabInfo tabInfo = new TabInfo();
        tabInfo.index = 0;
        tabInfo.fragmentClass = CardsFragment.class;
        tabInfo.arguments = bundle;
        arrayList.add(tabInfo);
        return arrayList;
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final void onPageChanged(int position, int oldPosition) {
        try {
            // Pages are held by weak references keyed by index. A page that is missing or has been
            // collected gets no deselect call.
            Hashtable<Integer, WeakReference<Fragment>> hashtable = this.adapter.fragmentRefs;
            Fragment fragmentByIndex;
            Reference<Fragment> reference;
            if (hashtable != null && (reference = hashtable.get(oldPosition)) != null) {
                fragmentByIndex = reference.get();
            } else {
                fragmentByIndex = null;
            }
            // Only pages implementing TabPage are told they were left. Any failure here is
            // swallowed, so the bar update below still runs.
            if (fragmentByIndex instanceof TabPage) {
                ((TabPage) fragmentByIndex).onDeselected();
            }
        } catch (Exception unused) {
        }
        int count = this.pager.getAdapter().getCount();
        // Tabs run in reverse order in right-to-left layouts
        if (AppUtils.isRtl()) {
            // For example, with three pages, position 0 becomes 2 and 2 becomes 0. With the single
            // tab, 0 stays 0.
            int count2 = (count - 1) - position;
            if (count2 >= 0) {
                position = count2;
            }
        }
        // The first page after mapping collapses the bar with animation and hides the tab strip.
        if (position == 0) {
            Analytics.getInstance().appBarLayout.setExpanded(false, true);
            this.tabLayout.setVisibility(View.GONE);
            if (requireActivity() instanceof BaseActivity) {
                ((BaseActivity) requireActivity()).applyStatusBarColor("#009bd7", false);
            }
            try {
                View view = this.appBarLayout;
                if (view != null) {
                    // The current outline provider is saved before it is cleared, so a later
                    // change to another page can put it back.
                    this.outlineProvider = view.getOutlineProvider();
                    this.appBarLayout.setOutlineProvider(null);
                    return;
                }
                return;
            } catch (Exception unused2) {
                return;
            }
        }
        // Other pages change nothing while Analytics holds no app bar, as after onDestroy has
        // cleared it.
        if (Analytics.getInstance().appBarLayout != null) {
            Analytics.getInstance().appBarLayout.setExpanded(true, true);
            this.tabLayout.setVisibility(View.VISIBLE);
            if (requireActivity() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) requireActivity();
                String thirdColorUser = AppUtils.getThemeColor(baseActivity);
                // An empty theme colour leaves the status bar as it is.
                if (thirdColorUser.length() > 0) {
                    baseActivity.applyStatusBarColor(thirdColorUser, true);
                }
            }
            try {
                // Only a non-null provider replaces the saved one. When the first page has cleared
                // the bar's provider, the one saved there is restored.
                if (this.appBarLayout.getOutlineProvider() != null) {
                    this.outlineProvider = this.appBarLayout.getOutlineProvider();
                }
                View view2 = this.appBarLayout;
                if (view2 != null) {
                    view2.setOutlineProvider(this.outlineProvider);
                }
            } catch (Exception unused3) {
            }
        }
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final void setupToolbar(View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        // onPageChanged reads the bar back from here.
        Analytics.getInstance().appBarLayout = appBarLayout;
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new FixAppBarLayoutBehavior());
        this.appBarLayout = appBarLayout;
        ViewTreeObserver vto = this.tabLayout.getViewTreeObserver();
        // Measures the tab strip once, just before its first draw, and stores that height under
        // TABS_DEFAULT_HEIGHT through accountService.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public final boolean onPreDraw() {
                // Removed at once, so later frames don't overwrite the stored height.
                RootFragment.this.tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int mainBarHeight = RootFragment.this.tabLayout.getMeasuredHeight();
                RootFragment.this.accountService.putInt(mainBarHeight, "TABS_DEFAULT_HEIGHT");
                // Returning true lets this frame draw.
                return true;
            }
        });
        ImageView titleImage = (ImageView) view.findViewById(R.id.tool_bar_icon);
        this.offlineImageView = (ImageView) view.findViewById(R.id.offline_image);
        // Right-to-left layouts get their own offline image.
        if (AppUtils.isRtl()) {
            this.offlineImageView.setImageResource(R.drawable.offline_text_heb);
        }
        ImageView titleImage2 = (ImageView) view.findViewById(R.id.title_image);
        Button pdRemove = (Button) view.findViewById(R.id.sign_up_button);
        Toolbar toolbar = this.toolbar;
        int color = getResources().getColor(R.color.ColorPrimary);
        Drawable overflowIcon = toolbar.getOverflowIcon();
        // mutate gives this icon its own state, so tinting it to the primary colour doesn't tint
        // other drawables from the same resource.
        if (overflowIcon != null) {
            overflowIcon.mutate().setTint(color);
            toolbar.setOverflowIcon(overflowIcon);
        }
        // Up to five offscreen pages are kept, more than the single tab needs.
        this.pager.setOffscreenPageLimit(5);
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final boolean isCollapsible() {
        // Collapsible whenever tabs are enabled, which they always are here.
        return isTabsEnabled();
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final int getInitialPage() {
        // The starting page comes from MainActivity.DEFAULT_POSITION.
        return MainActivity.DEFAULT_POSITION;
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final boolean distributeTabsEvenly() {
        return true;
    }

    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final boolean isPagingEnabled() {
        return true;
    }

    /**
     * Runs once the pager and tabs exist; the header goes into root_profile_container.
     */
    @Override // com.melnenix.android.base.fragments.BaseTabsFragment
    public final void initPager() {
        addRootFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        FragmentHostActivity baseActivity = this.hostActivity;
        // Restyles the toolbar with the current theme colour on each resume, so a colour changed
        // while away is picked up.
        ViewStyles.styleToolbar(baseActivity, this.toolbar, AppUtils.getThemeColor(baseActivity));
        Analytics.getInstance();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Clears the shared reference so the singleton no longer holds the destroyed fragment's
        // app bar.
        Analytics.getInstance().appBarLayout = null;
    }
}
