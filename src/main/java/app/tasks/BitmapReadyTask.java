package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.imagepicker.ImagePickerSheet;

/**
 * Runs on the UI thread with a gallery pick decoded by ImageDecodeTask: closes the sheet and hands
 * the bitmap to its listener, which is null after onDestroy and is then skipped.
 */
public final class BitmapReadyTask implements Runnable {
    public final ImagePickerSheet sheet;
    public final Bitmap bitmap;
    public final Context context;
    public final Uri uri;
    public final int kind;

    public BitmapReadyTask(ImagePickerSheet sheet, Bitmap bitmap, Context context, Uri uri, int kind) {
        this.sheet = sheet;
        this.bitmap = bitmap;
        this.context = context;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        sheet.dismiss();
        ImagePickerSheet.OnImageSelectedListener listener = sheet.listener;
        if (listener != null) {
            listener.onImageReady(bitmap);
        }
    }
}
