package listeners;

import android.view.View;

import com.melnenix.android.profile.ProfileActivity;

/**
 * The camera button over the profile picture opens the image picker.
 */
public final class CameraClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public CameraClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePicker();
    }
}
