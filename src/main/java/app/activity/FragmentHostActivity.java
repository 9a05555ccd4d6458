package app.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.settings.BackPressHandler;
import com.melnenix.android.R;
import com.melnenix.android.base.fragments.PagerHostFragment;

public abstract class FragmentHostActivity extends BaseActivity {

    public PagerHostFragment fragment;

    /**
     * The current pager page is asked first. If it handles the press, the activity does nothing.
     */
    @Override
    public void handleBack() {
        PagerHostFragment fragment1 = createFragment();
        BackPressHandler backHandler = null;

        // Any failure, including a page that is not a BackPressHandler, leaves no handler, so the
        // activity handles back.
        try {
            backHandler = (BackPressHandler) fragment1.pagerAdapter.instantiateItem(fragment1.viewPager, fragment1.viewPager.getCurrentItem());
        } catch (Exception e) {

        }

        // The activity only handles back when the current page did not consume it
        boolean handleBackPress = backHandler != null ? !backHandler.onBackPressed() : true;

        if (handleBackPress) {
            super.handleBack();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        int flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        window.addFlags(flag);

        // A fresh start adds the initial fragment. After recreation the restored
        // PagerHostFragments are handed to restoreFragment instead, so no second copy is added.
        if (savedInstanceState == null) {
            showInitialFragment();
        } else {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager != null && fragmentManager.c_4.f() != null) {
                    for (Fragment frg : fragmentManager.c_4.f()) {
                        if (frg instanceof PagerHostFragment) {
                            restoreFragment((PagerHostFragment) frg);
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    public abstract PagerHostFragment createFragment();

    public abstract void restoreFragment(PagerHostFragment fragment);

    /**
     * Puts createFragment() into root_activity_container. A failure is swallowed and leaves the
     * container empty.
     */
    public final void showInitialFragment() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.d(R.id.root_activity_container, createFragment(), null);
            ft.f(true);
        } catch (Exception ex) {

        }
    }
}
