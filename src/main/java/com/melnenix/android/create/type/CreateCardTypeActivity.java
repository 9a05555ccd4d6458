/*
 * A card-type picker screen with three selectable containers, named barcode, NFC and number.
 * Touching a container calls highlightType, which dims all three, fades the chosen one back to
 * full opacity and swaps the help image shown below. The launchMode value read from the intent in
 * onCreate decides two things: whether the skip row and title are hidden, and whether the skip
 * button closes the screen. An info alert opens from the help text, or from the help image while
 * the NFC container is fully opaque.
 */
package com.melnenix.android.create.type;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.activity.BaseActivity;
import app.util.AppUtils;
import app.util.ViewStyles;

import injection.InjectionHelper;

import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CreateCardTypeActivity extends BaseActivity
{
    /**
     * Read from the "ActivityLaunchMode" extra. It stays 0 if the key is absent, or if anything
     * earlier in the first try block throws. Only the value 2 changes behaviour here.
     */
    public int  launchMode;
    /**
     * Fade-in time in milliseconds, as taken by ViewPropertyAnimator.setDuration.
     */
    public final int animationDuration = 100;
    /**
     * Opacity given to each unselected container on every highlightType call.
     */
    public final float dimmedAlpha = 0.4f;
    public RelativeLayout barcodeContainer;
    public RelativeLayout nfcContainer;
    public RelativeLayout numberContainer;
    public RelativeLayout helpTextContainer;
    public RelativeLayout skipContainer;
    public Button skipButton;
    public TextView toolbarTitle;
    public ImageView typeHelpImage;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_card_type);

        // Any exception from toolbar setup or from reading extras is swallowed. A failure before
        // the extras read, such as null extras, leaves launchMode at 0.
        try
        {
            Toolbar toolbar = findViewById(R.id.toolbar);
            String title = getString(R.string.card_type);
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ViewStyles.getBackArrow(this));
            ViewStyles.styleToolbar(this, null, AppUtils.getThemeColor(this));

            Bundle data = getIntent().getExtras();
            launchMode = data.getInt("ActivityLaunchMode");

        }
        catch (Exception exc)
        {

        }
        AppUtils.applyWindowInsets(this);

        helpTextContainer = findViewById(R.id.helpTextContainer);
        skipContainer = findViewById(R.id.skipContainer);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.card_type));
        typeHelpImage = findViewById(R.id.typeHelpImageView);
        barcodeContainer = findViewById(R.id.barcodeContainer);
        // Returning false leaves the event unconsumed. onTouch runs for every MotionEvent (down,
        // move, up), so each one re-dims the containers and restarts the fade.
        barcodeContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                highlightType(1);
                return false;
            }
        });

        nfcContainer = findViewById(R.id.nfcContainer);
        nfcContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                highlightType(2);
                return false;
            }
        });

        numberContainer = findViewById(R.id.numberContainer);
        numberContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                highlightType(3);
                return false;
            }
        });

        ImageView iv = findViewById(R.id.barcodeBackground);
        iv.setBackground(AppUtils.createCircleDrawable(this, R.color.card_type_loyalty));

        iv = findViewById(R.id.nfcBackground);
        iv.setBackground(AppUtils.createCircleDrawable(this, R.color.card_type_money));

        iv = findViewById(R.id.numberBackground);
        iv.setBackground(AppUtils.createCircleDrawable(this, R.color.card_type_keys));

        // The barcode container starts selected, so the help text begins hidden.
        highlightType(1);

        FloatingActionButton fab = findViewById(R.id.fab);

        skipButton = findViewById(R.id.skipButton);
        // In a Russian locale the skip label is forced down to 11dip.
        if(AppUtils.isRussianLocale()) skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        skipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // In any launch mode other than 2, the click does nothing here.
                if(launchMode == 2)
                    finish();
            }
        });
        // Mode 2 removes the skip row and the custom title from the layout with GONE.
        if(launchMode == 2)
        {
            skipContainer.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.GONE);
        }

        float getScale = getResources().getDisplayMetrics().density;
        typeHelpImage.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // The alpha is exactly 1 only once NFC is selected and its 100 ms fade from 0.4
                // has finished. A tap during the fade or on another type is ignored.
                if(nfcContainer.getAlpha() == 1)
                {
                    showInfoAlert(CreateCardTypeActivity.this);
                }
                return false;
            }
        });
        // highlightType makes this container visible only for type 2. A GONE view gets no touches,
        // so in practice this fires only with NFC selected.
        helpTextContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                showInfoAlert(CreateCardTypeActivity.this);

                return false;
            }
        });
        if (AppUtils.isRtl())
        {
            fab.setImageResource(R.drawable.next_arrow_rtl);
        }
        // Shrinks the "(NFC)" substring to 80% size. For example, if it starts at index 10, the
        // span covers 10 to 15. If the substring is missing, indexOf gives -1, setSpan throws, and
        // the text stays unchanged.
        try
        {
            TextView nfcTV = findViewById(R.id.nfcTextView);
            String text = nfcTV.getText().toString();
            SpannableString ss1=  new SpannableString(text);
            ss1.setSpan(new RelativeSizeSpan(0.8f), text.indexOf("(NFC)"), text.indexOf("(NFC)") + 5, 0); // set size
            nfcTV.setText(ss1);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The home arrow runs handleBack, but the item is still passed on to super.
        if (item.getItemId() == android.R.id.home)
        {
            handleBack();
        }
        return super.onOptionsItemSelected(item);
    }

    // Dims all type containers, then brings the selected one forward and shows its help image
    public final void highlightType(int type)
    {
        barcodeContainer.setAlpha(dimmedAlpha);
        nfcContainer.setAlpha(dimmedAlpha);
        numberContainer.setAlpha(dimmedAlpha);
        // The chosen container jumps from 0.4 to full opacity over animationDuration. A type
        // outside 1 to 3 leaves all three dimmed and keeps the previous help image and help-text
        // visibility.
        switch(type)
        {
            case 1:
                barcodeContainer.animate().alpha(1.0f).setDuration(animationDuration).start();
                typeHelpImage.setImageResource(R.drawable.barcode_help);
                helpTextContainer.setVisibility(View.GONE);
                break;
            case 2:
                nfcContainer.animate().alpha(1.0f).setDuration(animationDuration).start();
                typeHelpImage.setImageResource(R.drawable.nfc_help);
                helpTextContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                numberContainer.animate().alpha(1.0f).setDuration(animationDuration).start();
                typeHelpImage.setImageResource(R.drawable.number_help);
                helpTextContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a title, message and OK button alert, with the message aligned top-centre. It is
     * static and takes the activity as its context, so the touch listeners pass the outer
     * instance.
     */
    public static void showInfoAlert(CreateCardTypeActivity ctx)
    {
        new Alert.AlertBuilder(ctx).setAlertStyle(Alert.AlertStyle.AlertStyleTitleMessageButton)
                .setTitle(ctx.getString(R.string.also_works_with))
                .setMessage(ctx.getString(R.string.nfc_supported_types))
                .setPositveButtonText(ctx.getString(R.string.ok))
                .setMessageTextViewGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .build().show();
    }
}
