package profilemodel;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.melnenix.android.profile.ProfileActivity;

/**
 * Shows the stored profile picture; without one the layout's default image stays.
 */
public final class ResultObserver implements Observer<Bitmap> {
    public final ProfileActivity activity;

    public ResultObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        if (bitmap != null) {
            activity.binding.profileImage.setImageBitmap(bitmap);
        }
    }
}
