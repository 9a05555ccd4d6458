/*
 * Shows a bitmap in a cropping view so the user can rotate it in 90-degree steps and confirm a
 * crop, then returns the cropped bitmap to the caller. Bitmaps never travel inside the intent:
 * each one is stored through ActivityBitmapReader, and only its location goes under
 * "DataItemLocation", both on the way in and on the way back. An optional serialized CropOptions
 * under "DataItem" sets the aspect ratio and output size before the image is shown. Tapping the
 * floating button starts an asynchronous crop, and onCropImageComplete ends the activity with
 * RESULT_OK.
 */
package com.melnenix.android.utils.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.cropper.CropOptions;
import com.melnenix.android.fragments.base.BaseFragment;
import com.melnenix.android.utils.ActivityBitmapReader;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.ViewUtils;

public class CropImageActivity2 extends BaseActivity implements com.melnenix.android.cropper.CropImageView.OnCropImageCompleteListener,com.melnenix.android.cropper.CropImageView.OnSetImageUriCompleteListener {

    com.melnenix.android.cropper.CropImageView cropImageView;
     ImageButton rotateButton;

    /**
     * Starts the crop screen from a fragment, so the result is delivered to that fragment. Both
     * launchers use request code 6709, so a caller can handle either one with the same check.
     */
    public static void startForResult(Context context, BaseFragment FragmentContainer, String title, Bitmap bitmap) {


        Intent intent = new Intent(context, CropImageActivity2.class);

        if(title != null)
        intent.putExtra("Title", title);


        intent.putExtra("DataItemLocation", ActivityBitmapReader.getInstance().store(bitmap));
        FragmentContainer.startActivityForResult(intent, 6709);

    }

    /**
     * The context is cast to BaseActivity, so it must be one. No crop options are passed from here
     * to the fragment-based launcher.
     */
    public static void startWithDataItem(Context context, Bitmap bitmap, String title, CropOptions options) {

        Intent intent = new Intent(context, CropImageActivity2.class);

        intent.putExtra("DataItemLocation", ActivityBitmapReader.getInstance().store(bitmap));

        if(title != null)
            intent.putExtra("Title", title);

        // When options are null the "DataItem" extra is left out, and configureCropView keeps the
        // view's own defaults.
        if(options != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DataItem", options);
            intent.putExtras(bundle);
        }

        ((BaseActivity) context).startActivityForResult(intent, 6709);


    }

    /**
     * The home (up) arrow acts like back: the activity finishes without calling setResult, so the
     * caller sees a cancelled result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image2);

        // Initialize components of the app

        cropImageView = findViewById(R.id.crop_image_view);

        // Any exception while setting up the toolbar is swallowed, so a toolbar failure still
        // leaves the crop view configured and the image loaded below.
        try {

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            if (getIntent().hasExtra("Title")) {
                String title = getIntent().getStringExtra("Title");
                if(title != null && toolbar != null)
                    toolbar.setTitle(title);
            }



            setSupportActionBar(toolbar);

            getSupportActionBar().c(true);
            getSupportActionBar().b(true);
            getSupportActionBar().a(true);
            getSupportActionBar().b(ViewUtils.getHomeIcon(this));

            ViewUtils.styleToolbar(this, toolbar, DeviceUtils.getThemeColor(this));
        }
        catch (Exception ignore) {
        }

        // Runs before the bitmap is set, so the listeners and crop options are already in place
        // when the image arrives.
        configureCropView();

        // Show the image passed in
        Bitmap bitmap = (Bitmap) ActivityBitmapReader.getInstance().load(getIntent());
        // If the stored bitmap can't be loaded, the view stays empty, but the buttons are still
        // wired.
        if(bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        }

        rotateButton = findViewById(R.id.rotate_button);
        // Each tap adds another 90 degrees, so four taps bring the image back to where it started.
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.rotateImage(90);
            }
        });

        FloatingActionButton _nextButton = findViewById(R.id.fab);
        // The crop runs asynchronously, and its result comes back through onCropImageComplete.
        _nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.getCroppedImageAsync();
            }
        });



        ViewUtils.styleFab(_nextButton);

        // In right-to-left layouts the arrow icon is mirrored and the rotate button is moved to
        // the left. The cast assumes the button's parent is the toolbar.
        if(com.melnenix.android.utils.DeviceUtils.isRtl()) {
            _nextButton.setImageResource(R.drawable.next_arrow_rtl);

            if(rotateButton != null) {
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) rotateButton.getLayoutParams();
                params.gravity = Gravity.LEFT;
                rotateButton.setLayoutParams(params);
            }
        }





    }

    /**
     * Registers this activity for both crop view callbacks and applies the optional CropOptions.
     * For example, aspectRatioX 16 and aspectRatioY 9 with fixAspectRatio true keep the window at
     * 16:9.
     */
    private void configureCropView() {

        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        cropImageView.setGuidelines(com.melnenix.android.cropper.CropImageView.Guidelines.OFF);

        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DataItem") != null) {

            CropOptions options = (CropOptions) getIntent().getExtras().getSerializable("DataItem");

            if (options != null) {

                cropImageView.setFixedAspectRatio(options.fixAspectRatio);

                cropImageView.setAspectRatio(options.aspectRatioX, options.aspectRatioY);

                cropImageView.setResultSize(options.resultWidth, options.resultHeight);


            }

        }
    }

    /**
     * Image loading results, errors included, are not acted on.
     */
    @Override
    public void onSetImageUriComplete(com.melnenix.android.cropper.CropImageView view, Uri uri, Exception error) {

    }

    @Override
    public void onCropImageComplete(com.melnenix.android.cropper.CropImageView view, com.melnenix.android.cropper.CropImageView.CropResult result) {
        finishWithBitmap(result.getBitmap());
    }

    /**
     * Sets RESULT_OK even when the bitmap is null. In that case "DataItemLocation" is missing, and
     * the caller has to check for it.
     */
    private void finishWithBitmap(Bitmap bitmap) {

        Intent resultIntent = new Intent();


        if(bitmap != null)
            resultIntent.putExtra("DataItemLocation", ActivityBitmapReader.getInstance().store(bitmap));

        setResult(Activity.RESULT_OK, resultIntent);

        // Any exception from finish is swallowed after the result has already been set.
        try {
            finish();
        } catch (Exception exc) {}
    }
}
