package app.cardicon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.io.InputStream;

/**
 * Receives the image picked from the gallery and hands it to the icon step's size and square
 * checks. No pick (a null uri) or an image that cannot be read changes nothing.
 */
public final class GalleryResultCallback implements ActivityResultCallback<Uri> {
    public final CreateCardIconFragment fragment;

    public GalleryResultCallback(CreateCardIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            InputStream stream = fragment.requireActivity().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            if (bitmap != null) {
                fragment.handleSelectedBitmap(bitmap);
            }
        } catch (Exception e) {
        }
    }
}
