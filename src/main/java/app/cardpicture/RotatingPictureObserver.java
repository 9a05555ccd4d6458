/*
 * Shows each non-null picture in the dialog's image view, turning landscape bitmaps upright first;
 * the dialog sets pictureView before it registers this observer.
 */
package app.cardpicture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.lifecycle.Observer;

import app.util.AppUtils;

public final class RotatingPictureObserver implements Observer {
    public final CardPictureDialog owner;

    public RotatingPictureObserver(CardPictureDialog cardPictureDialog) {
        this.owner = cardPictureDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            // Only wider-than-tall bitmaps turn: a 300x200 bitmap becomes a filtered 200x300 copy
            // rotated 270 degrees, while square or portrait ones are shown as they are.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                AppUtils.initLooper();
                Matrix matrix = new Matrix();
                matrix.postRotate(270.0f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            this.owner.pictureView.setImageBitmap(bitmap);
        }
    }
}
