package app.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.BackPressHandler;
import com.melnenix.android.R;
import com.melnenix.android.base.fragments.BaseTabsFragment;

public abstract class FragmentHostActivity extends BaseActivity {

    public BaseTabsFragment fragment;

    /**
     * The current pager page is asked first. If it handles the press, the activity does nothing.
     */
    @Override
    public void handleBack() {
        BaseTabsFragment fragment1 = createFragment();
        BackPressHandler backHandler = null;

        // Any failure, including a page that is not a BackPressHandler, leaves no handler, so the
        // activity handles back.
        try {
            backHandler = (BackPressHandler) fragment1.adapter.instantiateItem(fragment1.pager, fragment1.pager.getCurrentItem());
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
        // BaseTabsFragments are handed to restoreFragment instead, so no second copy is added.
        if (savedInstanceState == null) {
            showInitialFragment();
        } else {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager != null && fragmentManager.getFragments() != null) {
                    for (Fragment frg : fragmentManager.getFragments()) {
                        if (frg instanceof BaseTabsFragment) {
                            restoreFragment((BaseTabsFragment) frg);
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Called by the hosted tabs fragment when its pager selects a page. Subclasses may react.
     */
    public void onPageSelected(int position) {
    }

    public abstract BaseTabsFragment createFragment();

    public abstract void restoreFragment(BaseTabsFragment fragment);

    /**
     * Puts createFragment() into root_activity_container. A failure is swallowed and leaves the
     * container empty.
     */
    public final void showInitialFragment() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.root_activity_container, createFragment(), null);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }
}
