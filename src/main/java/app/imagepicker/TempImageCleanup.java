package app.imagepicker;

import android.content.Context;

import app.util.CameraImageHelper;

/**
 * Deletes the camera's temporary capture file once the shot has been decoded.
 */
public final class TempImageCleanup implements Runnable {
    public final Context context;

    public TempImageCleanup(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CameraImageHelper.getTempImageFile(context).delete();
    }
}
