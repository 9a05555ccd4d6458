/*
 * Click listener whose action depends on kind: 0 launches the adapter's onPickClick, and any other
 * value dismisses a RateBarDialog, allowing state loss.
 */
package app.cardpicture;

import android.view.View;

import app.rate.RateBarDialog;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast in onClick by kind, so it must be a CardPicturesAdapter for kind 0 and a RateBarDialog
     * otherwise.
     */
    public final Object target;

    public ButtonClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CardPicturesAdapter) this.target).onPickClick.launch();
                return;
            default:
                ((RateBarDialog) this.target).dismissAllowingStateLoss();
                return;
        }
    }
}
