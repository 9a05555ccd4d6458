/*
 * Receives the outcome of downloading a picked search result and reports it back to the fragment
 * it was built with.
 */
package app.cardicon;

import android.app.Activity;
import android.graphics.Bitmap;

import com.melnenix.android.R;

import dialog.AlertDialogHelper;
import download.IconDownloadCallback;

public final class IconDownloadListener implements IconDownloadCallback {
    public final CreateCardIconFragment fragment;

    public IconDownloadListener(CreateCardIconFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loading is dismissed first in both callbacks, so it is cleared whether or not a dialog
     * follows. The not-found dialog is skipped if the fragment has no activity left.
     */
    @Override
    public final void onFailure() {
        CreateCardIconFragment fragment = this.fragment;
        fragment.dismissLoading();
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        AlertDialogHelper.getInstance().showDialog(activity, activity.getString(R.string.icon_not_found_title), activity.getString(R.string.icon_not_found_message), null);
    }

    /**
     * A downloaded image still goes through handleSelectedBitmap, so it can be cropped, scaled or
     * rejected.
     */
    @Override
    public final void onSuccess(Bitmap bitmap) {
        CreateCardIconFragment fragment = this.fragment;
        fragment.dismissLoading();
        fragment.handleSelectedBitmap(bitmap);
    }
}
