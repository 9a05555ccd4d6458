package flow;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melnenix.android.R;
import com.melnenix.android.common.views.toolbar.CardsToolbar;
import com.melnenix.android.create.CreateCardActivity;

import options.CropOptions;
import options.CropOptionsProvider;

/**
 * After each back-stack change, applies the toolbar options of the wizard page now on top: a
 * titleResId of -1 keeps the title and a buttonTextResId of 0 keeps the button text.
 */
public final class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
    public final CreateCardActivity activity;

    public BackStackChangedListener(CreateCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof CropOptionsProvider) {
            CropOptions options = ((CropOptionsProvider) fragment).getCropOptions();
            CardsToolbar toolbar = activity.binding.toolbar;
            if (options.titleResId != -1) {
                toolbar.setTitle(options.titleResId);
            }
            if (options.buttonTextResId != 0) {
                toolbar.getButton().setText(options.buttonTextResId);
            }
            toolbar.getButton().setVisibility(options.buttonVisible ? View.VISIBLE : View.GONE);
        }
    }
}
