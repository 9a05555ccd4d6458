/*
 * Copies the stored user's first name, last name and e-mail into the profile activity's three edit
 * fields each time the observed user changes.
 */
package profilemodel;

import androidx.lifecycle.Observer;

import com.melnenix.android.profile.ProfileActivity;
import com.solnodex.data.user.entity.UserEntity;

/**
 * Fills the name and e-mail fields from the stored user.
 */
public final class DataObserver implements Observer<UserEntity> {
    public final ProfileActivity activity;

    public DataObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UserEntity user) {
        // A null user leaves the fields as they are.
        if (user != null) {
            activity.binding.fnameEditText.setText(user.firstName);
            activity.binding.lnameEditText.setText(user.lastName);
            activity.binding.emailEditText.setText(user.email);
        }
    }
}
