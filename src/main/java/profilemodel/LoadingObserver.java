/*
 * Shows or hides the profile activity's loading dialog as the loading flag changes, creating the
 * dialog on first use and keeping it on the activity for reuse.
 */
package profilemodel;

import androidx.lifecycle.Observer;

import com.melnenix.android.profile.ProfileActivity;

import dialog.AlertDialogHelper;

/**
 * Shows the activity's loading dialog while the profile loads.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final ProfileActivity activity;

    public LoadingObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isLoading) {
        // Comparing with Boolean.TRUE treats null as not loading, which hides the dialog.
        if (Boolean.TRUE.equals(isLoading)) {
            if (activity.loader == null) {
                activity.loader = AlertDialogHelper.createLoadingDialog(activity);
            }
            activity.loader.show();
        } else {
            activity.hideLoader();
        }
    }
}
