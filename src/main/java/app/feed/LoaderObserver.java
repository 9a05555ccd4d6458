/*
 * Shows or hides the loading dialog held by the hosting BaseActivity as the loading flag changes.
 * On true, it creates the dialog the first time, stores it on the activity for reuse and shows it;
 * on false, it asks the activity to hide it. requireActivity throws once the fragment is detached,
 * and any exception here is caught and ignored, so such an update has no effect.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.activity.BaseActivity;
import dialog.AlertDialogHelper;
import com.melnenix.android.loader.LoadingDialog;

public final class LoaderObserver implements Observer {

    public final CardOwnerFeedFragment fragment;

    public LoaderObserver(final CardOwnerFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object _val) {
        // Unboxing a null value throws, which also ends in the catch below.
        final boolean isLoading = ((Boolean) (_val));
        try {
            if (isLoading) {
                BaseActivity activity = (BaseActivity) fragment.requireActivity();
                LoadingDialog loader = activity.loader;
                // create the loading dialog once and keep it on the activity
                if (loader == null) {
                    loader = AlertDialogHelper.createLoadingDialog(activity);
                    activity.loader = loader;
                }
                loader.show();
            } else
                ((BaseActivity) fragment.requireActivity()).hideLoader();

        } catch (Exception ex) {
        }
    }
}
