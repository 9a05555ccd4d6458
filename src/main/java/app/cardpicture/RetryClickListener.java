/*
 * Every click launches the adapter's onPickClick, the same action as ButtonClickListener with kind
 * 0; the clicked view is ignored.
 */
package app.cardpicture;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final CardPicturesAdapter owner;

    public RetryClickListener(CardPicturesAdapter cardPicturesAdapter) {
        this.owner = cardPicturesAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onPickClick.launch();
    }
}
