/*
 * Shows the user's profile: a collapsing header whose image comes from ProfileManager, a title
 * built from the names in SecureStorage, and a stats panel filled in when ProfileManager.loadStats
 * calls back. The header image can be replaced from the gallery, which leads through a crop step,
 * or from the camera. A new image is cut to a square thumbnail, shown, and then cached and
 * uploaded on a background thread. A joined-date label over the header appears only once a bitmap
 * and a profile are both present, and it fades in or out with the header's vertical offset. The
 * menu also opens personal details and account deletion; deletion logs the user out whether the
 * request succeeds or fails.
 */
package com.melnenix.android.activities.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.api.ImageTask;
import com.melnenix.android.api.OperationCallback;
import com.melnenix.android.api.UserStats;
import com.melnenix.android.cropper.CropOptions;
import com.melnenix.android.managers.AccountManager;
import com.melnenix.android.managers.DataManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.managers.ProfileManager;
import com.melnenix.android.managers.security.SecureStorage;
import com.melnenix.android.ui.components.ImagePicker;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.ActivityBitmapReader;
import com.melnenix.android.utils.BitmapUtils;
import com.melnenix.android.utils.CameraHelper;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.ask.PermissionRequest;
import com.melnenix.android.utils.crop.CropImageActivity2;
import com.melnenix.android.views.SecurityDialog;
import com.melnenix.android.views.loader.LoaderDialog;

import java.io.IOException;
import java.util.List;

public class ProfileActivity extends BaseActivity implements AppBarLayout.c, ImagePicker.ImagePickerListener {

    /**
     * Names of 12 or more characters are cut to their first 11 characters plus "..." in
     * updateTitle.
     */
    private final int maxTitleLength = 12;
    TextView joinedTextView;
    AppBarLayout appBar;
    CoordinatorLayout mainContent;
    ImageView backgroundImage;
    CollapsingToolbarLayout collapsingToolbar;
    NestedScrollView scrollView;
    /**
     * Location handed to the camera as its output. It is set only when CameraHelper returns one.
     */
    Uri cameraImageUri;
    /**
     * True while a fade is running. fadeIn and fadeOut return early while it is set, so offset
     * changes during a 500 ms fade are ignored.
     */
    boolean animating;

    /**
     * Stays true until the stats callback runs. Until then, pickImage does nothing.
     */
    boolean loading = true;
    /**
     * Records whether the label was last faded out. It changes only when a fade ends, so fades
     * strictly alternate: a fade-in needs a finished fade-out first, and the reverse.
     */
    boolean collapsed = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, ProfileActivity.class);
        context.startActivity(starter);
    }

    /**
     * The title is rebuilt on every resume, so it shows whatever names SecureStorage holds when
     * the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        b().b(true);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The same theme color is used for the content scrim, the background and the status bar
        // scrim, so the collapsed and expanded states share one color.
        collapsingToolbar.setContentScrimColor(Color.parseColor(DeviceUtils.getThemeColor(this)));
        collapsingToolbar.setBackgroundColor(Color.parseColor(DeviceUtils.getThemeColor(this)));
        collapsingToolbar.setStatusBarScrimColor(Color.parseColor(DeviceUtils.getThemeColor(this)));
        updateTitle();

        scrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        scrollView.setBackgroundColor(Color.parseColor(DeviceUtils.getThemeColor(this)));
        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        // Deferred with post, so addOffsetListener runs from the view's message queue after
        // onCreate has returned, rather than inline.
        appBar.post(new Runnable() {
            @Override
            public void run() {
                addOffsetListener();
            }
        });

        backgroundImage = (ImageView) findViewById(R.id.background_image_view);
        // Without a stored profile image, the header starts collapsed and nested scrolling is
        // turned off. Both loadBackgroundImage and setBackgroundBitmap turn scrolling back on once
        // an image is shown.
        if (!ProfileManager.hasProfileImage()) {
            this.appBar.setExpanded(false);
            this.scrollView.setNestedScrollingEnabled(false);
        }

        loadBackgroundImage();
        // Set before the stats request so that image picking stays blocked until the callback
        // clears the flag.
        this.loading = true;

        ProfileManager.loadStats(new ProfileManager.AccountListener() {
            @Override
            public void onStatsLoaded(final UserStats userStats) {
                // The views are touched only inside runOnUiThread, so the update happens on the UI
                // thread whichever thread calls onStatsLoaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Cleared first, so image picking is unblocked even if a later view
                            // lookup in this block throws and is swallowed.
                            loading = false;
                            findViewById(R.id.progress_bar).setVisibility(View.GONE);
                            findViewById(R.id.data_container).setVisibility(View.VISIBLE);

                            TextView pointsTextView = (TextView) findViewById(R.id.points_text_view);
                            pointsTextView.setText(String.format(getString(R.string.profile_points_text_format), userStats.points));
                            // The visible text uses the format string, while the accessibility
                            // text gets only the bare number.
                            DeviceUtils.setAccessibilityText(pointsTextView, String.valueOf(userStats.points));
                            if (DeviceUtils.isRtl()) {
                                TextView pointsRankTextView = (TextView) findViewById(R.id.points_rank_text_view);
                                // In right-to-left layouts, a leading space is prepended to the
                                // rank label's existing text.
                                pointsRankTextView.setText(" " + pointsRankTextView.getText());
                            }

                            TextView totalCardsTextView = (TextView) findViewById(R.id.total_cards_text_view);
                            totalCardsTextView.setText(String.format(getString(R.string.profile_total_cards_text_format), userStats.totalCards));
                            // Spoken text is the count followed by the cards_lowercase string.
                            // Example: a totalCards of 12 gives "12 " followed by that string.
                            DeviceUtils.setAccessibilityText(totalCardsTextView, String.format("%s %s", String.valueOf(userStats.totalCards), getString(R.string.cards_lowercase)));

                            TextView createdCardsTextView = (TextView) findViewById(R.id.created_cards_text_view);
                            createdCardsTextView.setText(String.format(getString(R.string.profile_created_cards_text_format), userStats.createdCards));
                            DeviceUtils.setAccessibilityText(createdCardsTextView, String.format("%s %s", String.valueOf(userStats.createdCards), getString(R.string.cards_lowercase)));

                            TextView editedCardsTextView = (TextView) findViewById(R.id.edited_cards_text_view);
                            editedCardsTextView.setText(String.format(getString(R.string.profile_edited_cards_text_format), userStats.editedCards));
                            DeviceUtils.setAccessibilityText(editedCardsTextView, String.format("%s %s", String.valueOf(userStats.editedCards), getString(R.string.cards_lowercase)));

                            TextView starredCardsTextView = (TextView) findViewById(R.id.starred_cards_text_view);
                            starredCardsTextView.setText(String.format(getString(R.string.profile_starred_cards_text_format), userStats.starredCards));
                            DeviceUtils.setAccessibilityText(starredCardsTextView, String.format("%s %s", String.valueOf(userStats.starredCards), getString(R.string.cards_lowercase)));

                            // Called again here because the label may have been skipped earlier,
                            // when no bitmap or profile was ready yet.
                            showJoinedDate();
                        } catch (Exception e) { // do nothing.
                        }
                    }
                });

            }
        });

    }


    /**
     * The label is shown only when the header holds a BitmapDrawable with a non-null bitmap and
     * ProfileManager.profile is set. Stats loading, image loading and a new image all call this
     * method, so whichever runs once both are ready makes the label visible.
     */
    private void showJoinedDate(){
        if(backgroundImage == null){
            return;
        }

        BitmapDrawable drawable = (BitmapDrawable) backgroundImage.getDrawable();
        if(drawable == null){
            return;
        }

        Bitmap oldBitmap = drawable.getBitmap();
        if(oldBitmap == null){
            return;
        }

        if (ProfileManager.profile != null){
            // The margin is the expanded title's bottom margin minus 4dp. Example: a 32px margin
            // on a density-2 screen gives 32 - 8 = 24px, placing the label just below the expanded
            // title.
            int margin = collapsingToolbar.getExpandedTitleMarginBottom() - DeviceUtils.dpToPx(4.0F);
            joinedTextView = (TextView) findViewById(R.id.joined_text_view);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) joinedTextView.getLayoutParams();
            layoutParams.bottomMargin = margin;
            joinedTextView.setLayoutParams(layoutParams);
            joinedTextView.setText(String.format(getString(R.string.profile_joined_text_format), ProfileManager.profile.joinedDate));
            joinedTextView.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle(){
        if (collapsingToolbar != null) {
            try {
                String fullName = SecureStorage.instance.getString("FirstName") + " " + SecureStorage.instance.getString("LastName");
                String text = fullName;
                // Because the test is >=, a name of exactly 12 characters is also cut. Example:
                // "Abcdefgh Ijklmn" (15 characters) becomes "Abcdefgh Ij...".
                if (fullName.length() >= maxTitleLength) {
                    text = fullName.substring(0, maxTitleLength - 1) + "...";
                }
                collapsingToolbar.setTitle(text);
            } catch (Exception e) {
                // do nothing.
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_options_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem personalDetails = menu.findItem(R.id.menu_item_personal_details);
        if (personalDetails != null) {
            try {
                // The title is replaced with the result of a call given the current title and '.'.
                // If anything throws, the title stays as it was.
                personalDetails.setTitle(org.apache.commons.lang3.b.a_2.b(personalDetails.getTitle().toString(), '.'));
            } catch (Exception e) {
                // do nothing.
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // This branch does not return. Home matches none of the later ids and ends at
            // super.onOptionsItemSelected.
            onBackPressed();
        }

        if (id == R.id.menu_item_pick_picture || id == R.id.menu_item_camera) {
            // Both the gallery item and the camera item open the same picker. The choice between
            // gallery and camera is made there, through onGallerySelected or onTakePhotoSelected.
            pickImage();
            return true;
        }

        if (id == R.id.menu_item_personal_details) {
            Intent intent = new Intent(this, AccountValuesActivity.class);
            intent.putExtra("type", 999);
            startActivity(intent);
            return true;
        }

        if (id == R.id.menu_item_delete_account) {
            // After the dialog is shown, this branch also falls through to super.
            confirmDeleteAccount();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bitmap resultBitmap;
        // 122: gallery pick, 133: camera capture, 6709: crop result
        if (requestCode == 122) {
            // For a gallery pick, the bitmap is read from the returned content URI and the URI is
            // passed to BitmapUtils.handleImageUri. The bitmap then goes to the cropper, whose
            // result comes back under 6709. Only IOException is caught here.
            try {
                if (intent != null && intent.getData() != null) {
                    Uri resultUri = intent.getData();
                    if (resultUri != null) {
                        resultBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        if (resultBitmap != null) {
                            BitmapUtils.handleImageUri(this, resultUri);
                            startCrop(resultBitmap);
                        }
                    }
                }
            } catch (IOException e) {
                // do nothing.
            }

        } else if (requestCode == 133) {
            // Camera images skip cropping and go straight to setBackgroundBitmap, which squares
            // them itself. Any exception leaves the header unchanged.
            try {
                resultBitmap = CameraHelper.getResultBitmap(this, resultCode, intent);
                if (resultBitmap != null) {
                    BitmapUtils.handleImageUri(this, CameraHelper.getOutputUri(this));
                    setBackgroundBitmap(resultBitmap);
                }
            } catch (Exception e) {
                // do nothing.
            }

        } else if (requestCode == 6709) {
            // The crop result is handled 150 ms later through a Handler on the calling thread's
            // looper, not inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleCropResult(resultCode, intent);
                }
            }, 150);

        }
    }

    /**
     * Work is posted with runOnUiThread, so this method can be called from any thread.
     */
    private void setBackgroundBitmap(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null){
                    return;
                }

                // ThumbnailUtils.extractThumbnail takes a centered square whose side is the size
                // returned by BitmapUtils.getSquareSize.
                int width = BitmapUtils.getSquareSize(bitmap);
                final Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, width, width);
                if (thumbnail != null) {
                    backgroundImage.setImageBitmap(thumbnail);
                    // Showing an image turns nested scrolling back on and expands the header,
                    // undoing the collapsed state that onCreate sets when there is no image.
                    scrollView.setNestedScrollingEnabled(true);

                    if (appBar != null) {
                        appBar.setExpanded(true);
                    }

                    showJoinedDate();

                    // Caching and uploading run in that order on a new plain thread, so the cache
                    // holds the new image before the upload starts.
                    new Thread(){
                        @Override
                        public void run() {
                            cacheBitmap(thumbnail);
                            uploadBackground(thumbnail);
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * The crop is limited to a minimum of 200 by 200 with guidelines hidden. The cropped bitmap
     * comes back through onActivityResult under 6709.
     */
    private void startCrop(Bitmap data) {
        CropOptions cropOptions = new CropOptions();
        cropOptions.showGuidelines = false;
        cropOptions.minWidth = 200;
        cropOptions.minHeight = 200;
        CropImageActivity2.start(this, data, getString(R.string.profile_picture_crop), cropOptions);
    }

    private void handleCropResult(int resultCode, Intent intent) {
        // A cancelled crop or a missing intent leaves the header as it is. Otherwise the bitmap is
        // read back with ActivityBitmapReader.
        if (intent != null && resultCode == RESULT_OK) {
            setBackgroundBitmap((Bitmap) ActivityBitmapReader.getInstance().read(intent));
        }
    }

    /**
     * Offsets below -100 fade the label out, and offsets from -100 to 0 fade it in. Example: -150
     * fades out, -40 fades in, and a positive offset does nothing. Before showJoinedDate has set
     * joinedTextView, the fade throws and the exception is dropped here.
     */
    @Override
    public void a(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            if (verticalOffset < -100) {
                fadeOut();
            } else if (verticalOffset <= 0) {
                fadeIn();
            }
        } catch (Exception exception) {
        }


    }

    private void addOffsetListener() {
        try {
            // Any exception from appBar.a is dropped, so setup continues without it.
            this.appBar.a(this);
        } catch (Exception exception) {
        }
    }

    /**
     * ProfileManager.loadProfileImage runs on a new thread, and only its result is applied on the
     * UI thread. A null bitmap leaves the header in the state onCreate set.
     */
    private void loadBackgroundImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = ProfileManager.loadProfileImage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                scrollView.setNestedScrollingEnabled(true);
                                backgroundImage.setImageBitmap(bitmap);
                                showJoinedDate();
                            }
                        }
                    });

                } catch (Exception e) {
                    // do nothing.
                }
            }
        }).start();

    }

    /**
     * The capture starts at once when the camera permissions are already held, otherwise only
     * after they are granted. A plain denial does nothing. A permanent denial that lists at least
     * one permission shows DialogManager's permission dialog.
     */
    @Override
    public void onTakePhotoSelected() {
        Runnable takePhotoRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("return-data", true);
                cameraImageUri = CameraHelper.getOutputUri(ProfileActivity.this);
                if (cameraImageUri != null) {
                    // "output" is the key that MediaStore.EXTRA_OUTPUT names. It is added only
                    // when CameraHelper returns a location; the other extras are always added.
                    intent.putExtra("output", cameraImageUri);
                }
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                startActivityForResult(intent, 133);
            }
        };
        if (!DeviceUtils.hasPermissions(this, DeviceUtils.CAMERA_PERMISSIONS)) {
            PermissionRequest.with(this).permissions(DeviceUtils.CAMERA_PERMISSIONS).rationale(getString(R.string.rationale_camera)).callback(new PermissionRequest.PermissionCallback() {
                @Override
                public void onGranted() {
                    takePhotoRunnable.run();
                }

                @Override
                public void onDenied(List<String> arg0) {

                }

                @Override
                public void onPermanentlyDenied(List<String> arg0) {
                    if (arg0 != null && arg0.size() > 0) {
                        DialogManager.getInstance().showPermissionDialog(ProfileActivity.this, DeviceUtils.CAMERA_PERMISSIONS, null);
                    }
                }
            }).request();
        } else {
            takePhotoRunnable.run();
        }
    }

    @Override
    public void onGallerySelected() {
        Runnable gallerySelectedRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 122);
            }
        };
        if (!DeviceUtils.hasPermissions(this, DeviceUtils.STORAGE_PERMISSIONS)) {
            PermissionRequest.with(this).permissions(DeviceUtils.STORAGE_PERMISSIONS).rationale(getString(R.string.rationale_storage)).callback(new PermissionRequest.PermissionCallback() {
                @Override
                public void onGranted() {
                    gallerySelectedRunnable.run();
                }

                @Override
                public void onDenied(List<String> arg0) {

                }

                @Override
                public void onPermanentlyDenied(List<String> arg0) {
                    if (arg0 != null && arg0.size() > 0) {
                        DialogManager.getInstance().showPermissionDialog(ProfileActivity.this, DeviceUtils.STORAGE_PERMISSIONS, null);
                    }
                }
            }).request();
        } else {
            gallerySelectedRunnable.run();
        }
    }

    /**
     * Does nothing while the stats are still loading, so the picker cannot open before the
     * screen's data is ready.
     */
    private void pickImage() {
        if (this.loading) {
            return;
        }
        ImagePicker.show(this, getString(R.string.pick_image_intent_text), this);
    }

    /**
     * Sets ProfileManager.imageChanged, then stores the bitmap in the shared image cache under the
     * path that ImageTask.getCachePath gives for the profile image key. Exceptions are dropped.
     */
    private void cacheBitmap(Bitmap bitmap){
        try{
            ProfileManager.imageChanged = true;
            String path = ImageTask.getCachePath(AppConstants.ProfileImage.CACHE_KEY);
            DataManager.getInstance().imageCache.put(path, bitmap);
        } catch (Exception e){}
    }

    /**
     * The task is built with a null argument and given the upload type and the bitmap. upload runs
     * on whichever thread calls this method; from setBackgroundBitmap that is the background
     * thread.
     */
    private void uploadBackground(Bitmap bitmap) {
        ImageTask imageTask = new ImageTask(null);
        imageTask.type = AppConstants.ProfileImage.UPLOAD_TYPE;
        imageTask.bitmap = bitmap;
        imageTask.upload();
    }

    /**
     * Runs only when no fade is in progress and the label was last faded out. setFillAfter keeps
     * the final alpha after the animation ends, and both flags change only when it ends.
     */
    private void fadeIn() {
        if (animating) {
            return;
        }

        if(this.collapsed == false){
            return;
        }

        this.animating = true;

        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animating = false;
                collapsed = false;
            }
        });

        this.joinedTextView.startAnimation(fadeInAnimation);
    }

    /**
     * Mirror of fadeIn: it runs only when no fade is in progress and the label is not already
     * faded out. The label keeps alpha 0 afterwards.
     */
    private void fadeOut() {
        if (animating) {
            return;
        }

        if(this.collapsed == true){
            return;
        }

        this.animating = true;

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animating = false;
                collapsed = true;
            }
        });

        this.joinedTextView.startAnimation(fadeOutAnimation);

    }

    /**
     * The confirming view's tag is cast to String and passed to deleteAccount. Both success and
     * error dismiss the loader and log out, so the user leaves the screen in either case.
     */
    private void confirmDeleteAccount() {
        new SecurityDialog.AlertDialogBuilder(ProfileActivity.this).style(SecurityDialog.AlertStyle.AlertStyleProfileDelete).title(getString(R.string.profile_menu_delete_account)).gravity(17).message(getString(R.string.are_you_sure_question)).onConfirm(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final LoaderDialog loaderDialog = DialogManager.showLoader(ProfileActivity.this);
                        ProfileManager.deleteAccount((String) view.getTag(), new OperationCallback() {
                            @Override
                            public void onSuccess() {
                                loaderDialog.dismiss();
                                AccountManager.logout(ProfileActivity.this);
                            }

                            @Override
                            public void onError(int code) {
                                loaderDialog.dismiss();
                                AccountManager.logout(ProfileActivity.this);
                            }
                        });
                    }
                });
            }
        }).build().show();
    }

}
