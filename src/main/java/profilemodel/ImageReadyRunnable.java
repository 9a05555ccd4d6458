/*
 * Puts a picked bitmap into the activity's profile image view and, when save is set, hands it to
 * the activity's view model to be stored as the profile picture.
 */
package profilemodel;

import android.graphics.Bitmap;

import com.melnenix.android.profile.ProfileActivity;

/**
 * Shows a newly picked profile picture and, when save is set, stores it.
 */
public final class ImageReadyRunnable implements Runnable {
    public final ProfileActivity activity;
    public final Bitmap bitmap;
    public final boolean save;

    public ImageReadyRunnable(ProfileActivity activity, Bitmap bitmap, boolean save) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.save = save;
    }

    @Override
    public void run() {
        // A null bitmap does nothing: it is neither shown nor saved.
        if (bitmap == null) {
            return;
        }
        activity.binding.profileImage.setImageBitmap(bitmap);
        if (save) {
            activity.viewModel.saveAvatar(bitmap);
        }
    }
}
