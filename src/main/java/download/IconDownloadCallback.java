package download;

import android.graphics.Bitmap;

/**
 * Outcome of downloading a chosen icon.
 */
public interface IconDownloadCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure();
}
