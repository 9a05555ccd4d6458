/*
 * Opens a CardPictureDialog for one asset record when its item is clicked, unless one is already
 * showing. The static isShowing flag is set before show and reset if show throws, so a failed
 * attempt does not block later clicks.
 */
package app.cardpicture;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import android.view.View.OnClickListener;

import com.melnenix.android.assets.model.AssetRecord;

public final class ShowPictureClickListener implements OnClickListener {
    public final CardPicturesAdapter owner;
    public final AssetRecord card;

    public ShowPictureClickListener(CardPicturesAdapter cardPicturesAdapter, AssetRecord assetRecord) {
        this.owner = cardPicturesAdapter;
        this.card = assetRecord;
    }

    @Override
    public final void onClick(View view) {
        AssetRecord assetRecord = this.card;
        // The adapter's context is the hosting activity.
        FragmentActivity requireActivity = (FragmentActivity) this.owner.getContext();
        // Clicks arrive on the main thread, so checking and setting the flag here lets two quick
        // clicks open only one dialog.
        if (!CardPictureDialog.isShowing) {
            CardPictureDialog.isShowing = true;
            try {
                CardPictureDialog cardPictureDialog = new CardPictureDialog();
                cardPictureDialog.card = assetRecord;
                cardPictureDialog.show(requireActivity.getSupportFragmentManager(), CardPictureDialog.class.getCanonicalName());
            } catch (Exception e) {
                CardPictureDialog.isShowing = false;
            }
        }
    }
}
