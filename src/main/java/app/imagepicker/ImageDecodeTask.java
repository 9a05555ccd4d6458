/*
 * Decodes an image from a content URI off the main thread and hands the bitmap to the picker
 * sheet. It is queued on the sheet's single-thread executor after a gallery pick; on success it
 * posts a BitmapReadyTask to the activity's UI thread.
 */
package app.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import android.app.Activity;
import java.io.InputStream;

import app.tasks.BitmapReadyTask;

public final class ImageDecodeTask implements Runnable {
    public final ImagePickerSheet sheet;
    public final Context context;
    public final Uri uri;

    public ImageDecodeTask(ImagePickerSheet sheet, Context context, Uri uri) {
        this.sheet = sheet;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        Context context = this.context;
        Uri uri = this.uri;
        // Any failure opening or decoding is logged and treated like an undecodable stream, which
        // decodeStream reports as null; try-with-resources closes the stream either way.
        try {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Log.e("ImagePicker", "Failed to decode image", e);
            bitmap = null;
        }
        // A null bitmap ends the task without any callback.
        if (bitmap != null) {
            ImagePickerSheet imagePickerSheet = this.sheet;

            // Handed back on the UI thread; dropped if the sheet is no longer
            // attached.
            Activity activity = imagePickerSheet.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new BitmapReadyTask(imagePickerSheet, bitmap, context, uri, 1));
            }
        }
    }
}
