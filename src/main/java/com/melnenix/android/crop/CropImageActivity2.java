/*
 * An image-crop screen. startCropActivity stores the bitmap in DataItemStore and sends only its
 * key, plus an optional title and serialized CropOptions. onCreate styles the toolbar, applies the
 * options to the crop view's overlay and window handler, then takes the bitmap back out of the
 * store. The rotate button turns the image, and the floating button asks for an asynchronous crop.
 * The finished bitmap comes back through onCropImageComplete and is returned the same way, as a
 * store key.
 */
package com.melnenix.android.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.activity.BaseActivity;
import app.util.AppUtils;
import app.util.DataItemStore;
import app.util.ViewStyles;

import com.melnenix.android.R;
import com.melnenix.android.cropper.CropImageView;
import com.melnenix.android.cropper.CropOptions;
import com.melnenix.android.cropper.CropOverlayView;
import com.melnenix.android.cropper.CropWindowHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import account.AccountService;

public class CropImageActivity2 extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener
{

    /**
     * Its URI and crop callbacks are routed to this activity in onCreate.
     */
    public CropImageView mCropImageView;

    public ImageButton rotateButton;

    /**
     * Start crop image activity for the given image.
     */
    public static void startCropActivity(Fragment activity, Bitmap imgBitmap, String activityTitle, CropOptions cropOptions)
    {
        Intent intent = new Intent(activity.getContext(), CropImageActivity2.class);
        intent.putExtra("DataItemLocation", DataItemStore.getInstance().put(imgBitmap));

        if (activityTitle != null)
        {
            intent.putExtra("Title", activityTitle);
        }

        if (cropOptions != null)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DataItem", cropOptions);
            intent.putExtras(bundle);
        }

        // The result comes back to the fragment's onActivityResult under request code 6709, so the
        // caller must check that same code.
        activity.startActivityForResult(intent, 6709);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_image2);

        mCropImageView = (CropImageView) findViewById(R.id.crop_image_view);

        // Toolbar failures are swallowed. The title is replaced only when the "Title" extra is
        // non-null.
        try
        {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (getIntent().hasExtra("Title"))
            {
                String title = getIntent().getStringExtra("Title");
                if (title != null && toolbar != null)
                {
                    toolbar.setTitle(title);
                }
            }

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ViewStyles.getBackArrowForContext(this));

            // Fixed white background and black title replace the toolbar's themed colours.
            toolbar.setBackgroundColor(Color.WHITE);
            toolbar.setTitleTextColor(Color.BLACK);
        }
        catch (Exception exc)
        {

        }

        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
        mCropImageView.setGuidelines(CropImageView.Guidelines.OFF);

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DataItem") != null)
        {
            CropOptions options = (CropOptions) getIntent().getExtras().getSerializable("DataItem");

            if (options != null)
            {
                // The flag is applied first, but a ratio where both X and Y differ from -1 forces
                // fixing on. For example, fixAspectRatio false with X 16 and Y 9 still locks the
                // window to 16:9.
                mCropImageView.setFixedAspectRatio(options.fixAspectRatio);
                if (options.aspectRatioX != -1 && options.aspectRatioY != -1)
                {
                    CropOverlayView overlayView = mCropImageView.cropOverlayView;
                    overlayView.setAspectRatioX(options.aspectRatioX);
                    overlayView.setAspectRatioY(options.aspectRatioY);
                    mCropImageView.setFixedAspectRatio(true);
                }
                CropWindowHandler windowHandler = mCropImageView.cropOverlayView.cropWindowHandler;
                // The minimum crop width and height are copied straight from the options onto the
                // overlay's window handler.
                windowHandler.minCropWidth = options.minCropWidth;
                windowHandler.minCropHeight = options.minCropHeight;
            }

        }

        // The bitmap is fetched through the intent. If it is null, no image is set on the crop
        // view.
        Bitmap bmp = (Bitmap) DataItemStore.getInstance().take(getIntent());

        if (bmp != null)
        {
            mCropImageView.setImageBitmap(bmp);
        }

        rotateButton = (ImageButton) findViewById(R.id.rotate_button);
        // SRC_ATOP tints only the icon's opaque pixels black.
        rotateButton.setColorFilter(rotateButton.getContext().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        rotateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap rotates by 90 degrees, so four taps return to the starting orientation.
                mCropImageView.rotateImage(90);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The crop runs off the click; its result arrives in onCropImageComplete,
                // registered above.
                mCropImageView.getCroppedImageAsync();
            }
        });


        try
        {

            AccountService account = AppUtils.settings;
        }
        catch (Exception e)
        {

        }

        if (AppUtils.isRtl())
        {

            fab.setImageResource(R.drawable.next_arrow_rtl);

            if (rotateButton != null)
            {
                // The cast assumes the button's layout params are Toolbar.LayoutParams; RTL then
                // moves it to the left edge.
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) rotateButton.getLayoutParams();
                params.gravity = Gravity.LEFT;
                rotateButton.setLayoutParams(params);
            }

        }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Acts as a back press. No result has been set on this path, so the caller gets the
            // default RESULT_CANCELED.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing to do here, since the image is loaded as a bitmap and not from a URI.
     */
    @Override
    public final void onSetImageUriComplete(CropImageView view, Uri uri, Exception error)
    {
    }

    /**
     * Returns the cropped bitmap as the activity result. Like the request, only its DataItemStore
     * key travels, under "DataItemLocation"; a null bitmap finishes with RESULT_OK and no key.
     */
    @Override
    public final void onCropImageComplete(CropImageView view, CropImageView.CropResult result)
    {
        Intent resultIntent = new Intent();
        Bitmap bitmap = result.getBitmap();
        if (bitmap != null)
        {
            resultIntent.putExtra("DataItemLocation", DataItemStore.getInstance().put(bitmap));
        }
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

}
