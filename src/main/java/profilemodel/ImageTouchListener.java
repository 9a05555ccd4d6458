/*
 * Opens the activity's image picker when a touch on the profile picture ends.
 */
package profilemodel;

import android.view.MotionEvent;
import android.view.View;

import com.melnenix.android.profile.ProfileActivity;

/**
 * A tap on the profile picture opens the image picker.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final ProfileActivity activity;

    public ImageTouchListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the lift ends a tap, so the picker opens once per tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.openImagePicker();
        }
        // Returning true consumes every touch event, not only the lift.
        return true;
    }
}
