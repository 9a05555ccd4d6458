/*
 * Delivers the crop result to the picker sheet: for an OK result with an intent it takes the
 * bitmap stored in DataItemStore under that intent, dismisses the sheet and then passes the bitmap
 * to the listener if one is still set.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.util.DataItemStore;

public final class ImageResultDelivery implements Runnable {
    public final ImagePickerSheet sheet;
    public final int resultCode;
    public final Intent data;

    public ImageResultDelivery(ImagePickerSheet sheet, int resultCode, Intent data) {
        this.sheet = sheet;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void run() {
        Intent intent = this.data;
        // A cancelled result or missing intent is ignored and the sheet stays open.
        if (intent != null && this.resultCode == Activity.RESULT_OK) {
            Bitmap resource = (Bitmap) DataItemStore.getInstance().take(intent);
            ImagePickerSheet imagePickerSheet = this.sheet;
            // The sheet is dismissed even when no listener remains to receive the bitmap.
            imagePickerSheet.dismiss();
            ImagePickerSheet.OnImageSelectedListener onImageSelectedListener = imagePickerSheet.listener;
            if (onImageSelectedListener != null) {
                onImageSelectedListener.onImageReady(resource);
            }
        }
    }
}
