/*
 * Touch listener for the picture view that feeds touches to a GestureDetector, whose
 * SwipeGestureListener dismisses dialog on a long enough fling.
 */
package app.cardpicture;

import android.content.Context;
import android.view.GestureDetector;

public final class SwipeTouchListener extends CardPictureDialog.GestureTouchListener {
    public final CardPictureDialog dialog;

    public SwipeTouchListener(CardPictureDialog cardPictureDialog, Context context) {
        this.dialog = cardPictureDialog;
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }
}
