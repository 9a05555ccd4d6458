/*
 * Builds the profile screen by inflating the layout, resolving each required child view by id and
 * bundling the ones it keeps into a ProfileBinding, throwing if any is absent. It then gets a
 * ProfileViewModel scoped to this activity and attaches observers for its loading, data and result
 * streams, all built with this activity. The name, email and password fields are made
 * non-focusable, so taps go to click listeners instead of opening a keyboard. The camera button
 * and image touches lead to openImagePicker, whose bottom sheet calls back into onImageReady. The
 * initializing flag keeps the picker closed until setup has finished.
 */
package com.melnenix.android.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import app.activity.BaseActivity;
import binding.ProfileBinding;
import app.imagepicker.ImagePickerSheet;
import app.util.AppUtils;
import app.util.ViewStyles;
import views.ViewLookup;

import injection.InjectionHelper;

import com.melnenix.android.R;
import com.melnenix.android.common.views.image.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import listeners.CameraClickListener;
import listeners.FirstNameClickListener;
import listeners.LastNameClickListener;
import listeners.PasswordClickListener;

import profilemodel.DataObserver;
import profilemodel.ImageReadyRunnable;
import profilemodel.ImageTouchListener;
import profilemodel.LoadingObserver;
import profilemodel.ProfileViewModel;
import profilemodel.ResultObserver;

import java.util.Objects;

public class ProfileActivity extends BaseActivity implements ImagePickerSheet.OnImageSelectedListener {
    /**
     * Holds the views resolved in onCreate and is null until onCreate succeeds; it is public, and
     * the observers and listeners created in onCreate are each given this activity.
     */
    public ProfileBinding binding;

    /**
     * Comes from ViewModelProvider, so the same instance survives configuration changes for this
     * activity.
     */
    public ProfileViewModel viewModel;
    // Stays true until onCreate has wired up the views; blocks the image picker meanwhile
    public boolean initializing = true;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class does its setup.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);

        // Inflated with no parent and attachToRoot false; the root is attached later through
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_profile, null, false);
        // Look up every required child view; the id of the first missing one is reported below
        int missingId = R.id.appbar;
        AppBarLayout appBar = (AppBarLayout) ViewLookup.findChildViewById(R.id.appbar, view);
        // Each step sets missingId before its lookup, so a null result falls through to the throw
        // with that id; for example, if camera_icon is absent, missingId still holds
        // R.id.camera_icon.
        if (appBar != null) {
            missingId = R.id.banner;
            // The banner, and likewise the three TextInputLayouts, is only checked for presence
            // and is not passed to the binding.
            if ((PhShimmerBannerAdView) ViewLookup.findChildViewById(R.id.banner, view) != null) {
                missingId = R.id.camera_icon;
                AppCompatImageButton cameraButton = (AppCompatImageButton) ViewLookup.findChildViewById(R.id.camera_icon, view);
                if (cameraButton != null) {
                    missingId = R.id.emailEditText;
                    TextInputEditText emailEditText = (TextInputEditText) ViewLookup.findChildViewById(R.id.emailEditText, view);
                    if (emailEditText != null) {
                        missingId = R.id.emailLayout;
                        if ((TextInputLayout) ViewLookup.findChildViewById(R.id.emailLayout, view) != null) {
                            missingId = R.id.fnameEditText;
                            TextInputEditText fnameEditText = (TextInputEditText) ViewLookup.findChildViewById(R.id.fnameEditText, view);
                            if (fnameEditText != null) {
                                missingId = R.id.fnameLayout;
                                if ((TextInputLayout) ViewLookup.findChildViewById(R.id.fnameLayout, view) != null) {
                                    missingId = R.id.image_view;
                                    CircleImageView profileImage = (CircleImageView) ViewLookup.findChildViewById(R.id.image_view, view);
                                    if (profileImage != null) {
                                        missingId = R.id.lnameEditText;
                                        TextInputEditText lnameEditText = (TextInputEditText) ViewLookup.findChildViewById(R.id.lnameEditText, view);
                                        if (lnameEditText != null) {
                                            missingId = R.id.lnameLayout;
                                            if ((TextInputLayout) ViewLookup.findChildViewById(R.id.lnameLayout, view) != null) {
                                                // The layout's root must be a CoordinatorLayout, or
                                                // this cast throws ClassCastException.
                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                missingId = R.id.pwEditText;
                                                TextInputEditText pwEditText = (TextInputEditText) ViewLookup.findChildViewById(R.id.pwEditText, view);
                                                if (pwEditText != null) {
                                                    missingId = R.id.pwLayout;
                                                    if ((TextInputLayout) ViewLookup.findChildViewById(R.id.pwLayout, view) != null) {
                                                        missingId = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(R.id.toolbar, view);
                                                        if (toolbar != null) {
                                                            // Arguments must follow the ProfileBinding
                                                            // constructor's order, because several of them share
                                                            // the TextInputEditText type and a swap would still
                                                            // compile.
                                                            binding = new ProfileBinding(root, appBar, cameraButton, emailEditText,
                                                                    fnameEditText, profileImage, lnameEditText, pwEditText, toolbar);
                                                            setContentView(root);

                                                            viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
                                                            // refresh is called here, before any observer is
                                                            // attached, and again after the result observer is
                                                            // registered further down.
                                                            viewModel.refresh();

                                                            // Once the toolbar is set as the support action bar,
                                                            // getSupportActionBar returns it; the next three
                                                            // calls rely on that.
                                                            setSupportActionBar(binding.toolbar);
                                                            getSupportActionBar().setHomeAsUpIndicator(ViewStyles.getBackArrow(this));
                                                            getSupportActionBar().setTitle(getString(R.string.account_settings_my_profile));
                                                            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

                                                            AppUtils.applyWindowInsets(this);

                                                            // Observers are attached before load, and LiveData
                                                            // also delivers its latest value to a newly active
                                                            // observer, so nothing emitted by load is missed.
                                                            viewModel.loading.observe(this, new LoadingObserver(this));
                                                            viewModel.data.observe(this, new DataObserver(this));
                                                            viewModel.load();

                                                            // From here on openImagePicker is allowed to show
                                                            // the sheet.
                                                            initializing = false;
                                                            // Not focusable means a tap does not start keyboard
                                                            // editing and is handled only by the click listener.
                                                            binding.fnameEditText.setFocusable(false);
                                                            binding.fnameEditText.setOnClickListener(new FirstNameClickListener(this, 1));

                                                            binding.lnameEditText.setFocusable(false);
                                                            binding.lnameEditText.setOnClickListener(new LastNameClickListener(this, 1));

                                                            // The email field gets no click listener, so it
                                                            // stays read-only.
                                                            binding.emailEditText.setFocusable(false);

                                                            binding.pwEditText.setFocusable(false);
                                                            binding.pwEditText.setOnClickListener(new PasswordClickListener(this, 1));

                                                            viewModel.result.observe(this, new ResultObserver(this));
                                                            viewModel.refresh();

                                                            // The camera button and the image touch listener are
                                                            // the entry points that lead to the picker.
                                                            binding.cameraButton.setOnClickListener(new CameraClickListener(this, 1));
                                                            binding.profileImage.setOnTouchListener(new ImageTouchListener(this));

                                                            // In right-to-left locales the three text fields are
                                                            // right-aligned; the password field keeps its
                                                            // default gravity.
                                                            if (AppUtils.isRtl()) {
                                                                binding.fnameEditText.setGravity(Gravity.RIGHT);
                                                                binding.lnameEditText.setGravity(Gravity.RIGHT);
                                                                binding.emailEditText.setGravity(Gravity.RIGHT);
                                                            }
                                                            // Returning here skips the throw below, which is
                                                            // reached only when a lookup failed.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields a package:type/entry string, so the message reads like "Missing
        // required view with ID: com.melnenix.android:id/toolbar".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    
    // region Menu Items
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Returning true after inflating makes the menu visible.
        inflater.inflate(R.menu.profile_options_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, which is treated as back; the item is still
        // passed to super, whose result is returned.
        if(item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    
    // region ImagePicker
    @Override
    public final void onImageReady(final Bitmap bitmap) {
        // runOnUiThread runs the task immediately when already on the UI thread and posts it
        // otherwise, so the picker can deliver the bitmap from any thread.
        runOnUiThread(new ImageReadyRunnable(this, bitmap, true));
    }

    public final void openImagePicker() {
        // Calls made before onCreate finishes are ignored.
        if(!initializing) {
            String title = getString(R.string.pick_image_intent_text);
            try {
                ImagePickerSheet sheet = new ImagePickerSheet();
                // Setting this activity as the listener is what routes the chosen image back to
                // onImageReady.
                sheet.listener = this;
                sheet.title = title;
                sheet.show(getSupportFragmentManager(), sheet.getTag());
            }
            catch (Exception ignored) {

            }
        }
    }
}
