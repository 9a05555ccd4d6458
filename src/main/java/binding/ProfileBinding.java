/*
 * Keeps the profile screen's views in final fields: the app bar, toolbar, picture, camera button
 * and four text fields. The constructor stores each reference as given and does no lookups or null
 * checks.
 */
package binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.melnenix.android.common.views.image.CircleImageView;

/**
 * Views of the activity_profile layout used by ProfileActivity.
 */
public final class ProfileBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final AppCompatImageButton cameraButton;
    /**
     * The four TextInputEditText fields share one type, so only their names and the constructor's
     * order tell them apart.
     */
    public final TextInputEditText emailEditText;
    public final TextInputEditText fnameEditText;
    public final CircleImageView profileImage;
    public final TextInputEditText lnameEditText;
    public final TextInputEditText pwEditText;
    public final Toolbar toolbar;

    /**
     * The text fields come as email, first name, picture, last name, then password. Two same-typed
     * arguments passed in the wrong order would compile but fill the wrong fields.
     */
    public ProfileBinding(CoordinatorLayout root, AppBarLayout appBar, AppCompatImageButton cameraButton,
                          TextInputEditText emailEditText, TextInputEditText fnameEditText,
                          CircleImageView profileImage, TextInputEditText lnameEditText,
                          TextInputEditText pwEditText, Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.cameraButton = cameraButton;
        this.emailEditText = emailEditText;
        this.fnameEditText = fnameEditText;
        this.profileImage = profileImage;
        this.lnameEditText = lnameEditText;
        this.pwEditText = pwEditText;
        this.toolbar = toolbar;
    }
}
