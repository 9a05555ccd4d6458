/*
 * Lets the user pick one of three card types (1, 2 or 3, shown as the barcode, NFC and number
 * containers) and forwards it to CreateCardPairActivity with the card name and category taken from
 * the launching intent. onCreate reads the launch mode; in mode 2 it also reads the card being
 * edited through ActivityBitmapReader, colours the toolbar from it and hides the skip option.
 * selectCardType keeps the screen state: it dims every container, fades the chosen one in and
 * records selectedType, which the floating button passes on. In new-card mode the skip button
 * processes the default icon, creates the card from that icon and opens MainActivity. When the
 * pair screen returns RESULT_OK with a "DataItem" extra for request 1111, this screen closes too.
 */
package com.melnenix.android.activities.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.activities.common.MainActivity;
import com.melnenix.android.data.Card;
import com.melnenix.android.managers.AppearancePrefs;
import com.melnenix.android.managers.CardManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.utils.ActivityBitmapReader;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.utils.callback.ActionCallback;
import com.melnenix.android.views.SecurityDialog;

/**
 * Activity which allow user to choose the desired card type
 */
public class CreateCardTypeActivity extends BaseActivity {

  /**
   * Value that determines the animation duration
   */
  int animationDuration = 100;

  /**
   * Value that determines the animation alpha
   */
  float dimmedAlpha = 0.4f;

  /**
   * The selected card type
   */
  int selectedType;

  /**
   * Activity-specific elements
   */
  RelativeLayout barcodeContainer;
  RelativeLayout nfcContainer;
  RelativeLayout numberContainer;
  ImageView typeHelpImageView;
  RelativeLayout helpTextContainer;
  RelativeLayout skipContainer;
  TextView toolbarTitle;
  Button skipButton;
  /**
   * Launch mode of the activity: 1 for a new card, 2 for editing an existing one
   */
  public int launchMode;
  /**
   * Card name and category passed by the caller, and the card being edited in edit mode
   */
  String cardName;
  int category;
  Card cardRecord;

  /*
   * (non-Javadoc)
   *
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_card_type);

    try {
      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      toolbar.setTitle(getString(R.string.card_type));
      setSupportActionBar(toolbar);

      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(ViewUtils.getBackArrow(this));

      ViewUtils.applyThemeColor(this, null, DeviceUtils.getThemeColor(this));

      // Anything thrown inside this try is swallowed, so missing extras leave launchMode at its
      // default 0 and cardRecord null.
      launchMode = getIntent().getExtras().getInt("ActivityLaunchMode");
      if (launchMode == 2) {
        cardRecord = (Card) ActivityBitmapReader.getInstance().read(getIntent());
        String cardColor = cardRecord.getColor();
        // If the theme override preference is on, the toolbar keeps the theme colour set above;
        // otherwise it takes the colour stored on the card being edited.
        ViewUtils.applyThemeColor(this, toolbar, AppearancePrefs.getBoolean("APPEARANCE_THEME_OVERRIDE_CARD_FEED_COLOR", false) ? DeviceUtils.getThemeColor(this) : cardColor);
      }
    } catch (Exception e) {
    }

    cardName = getIntent().getStringExtra("card");
    category = getIntent().getIntExtra("category", 0);

    // Category 6 is rewritten to 0 before it is forwarded or turned into a Card.CardCategory.
    if (category == 6) {
      category = 0;
    }

    // UI elements initialisation
    helpTextContainer = (RelativeLayout) findViewById(R.id.helpTextContainer);

    skipContainer = (RelativeLayout) findViewById(R.id.skipContainer);

    toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
    toolbarTitle.setText(getString(R.string.card_type));

    typeHelpImageView = (ImageView) findViewById(R.id.typeHelpImageView);

    barcodeContainer = (RelativeLayout) findViewById(R.id.barcodeContainer);
    // The listener returns false and runs on every touch event, not only on a tap, so a single
    // press can restart the same fade several times.
    barcodeContainer.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        selectCardType(1);
        return false;
      }
    });

    nfcContainer = (RelativeLayout) findViewById(R.id.nfcContainer);
    nfcContainer.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        selectCardType(2);
        return false;
      }
    });

    numberContainer = (RelativeLayout) findViewById(R.id.numberContainer);
    numberContainer.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        selectCardType(3);
        return false;
      }
    });

    // Apply background color
    final ImageView barcodeBackground = (ImageView) findViewById(R.id.barcodeBackground);
    barcodeBackground.setBackground(DeviceUtils.getColorDrawable(this, R.color.card_type_loyalty));

    final ImageView nfcBackground = (ImageView) findViewById(R.id.nfcBackground);
    nfcBackground.setBackground(DeviceUtils.getColorDrawable(this, R.color.card_type_money));

    final ImageView numberBackground = (ImageView) findViewById(R.id.numberBackground);
    numberBackground.setBackground(DeviceUtils.getColorDrawable(this, R.color.card_type_keys));

    // Select barcode card type by default
    selectCardType(1);

    final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
    ViewUtils.styleFab(fab);
    fab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(CreateCardTypeActivity.this, CreateCardPairActivity.class);
        intent.putExtra("card", cardName);
        intent.putExtra("category", category);

        intent.putExtra("type", selectedType);

        // In edit mode also pass the card being edited
        if (launchMode == 1) {
          intent.putExtra("ActivityLaunchMode", 1);
        } else {
          intent.putExtra("ActivityLaunchMode", 2);
          intent.putExtra("DataItemLocation", ActivityBitmapReader.getInstance().write(cardRecord));
        }

        // The request code 1111 is the one onActivityResult checks before finishing.
        startActivityForResult(intent, 1111);
      }
    });

    skipButton = (Button) findViewById(R.id.skipButton);
    if (DeviceUtils.isSmallScreen()) {
      skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }
    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // In edit mode skipping only closes this screen, and no card is created.
        if (launchMode == 2) {
          finish();
          return;
        }

        // The chain runs in order: the default icon is processed first, its URL is used to create
        // the card, and the new card's id is used for updateCard before MainActivity opens.
        CardManager.processIcon(CreateCardTypeActivity.this, CardManager.defaultIcon, new ActionCallback() {
          @Override
          public void onSuccess(String iconUrl) {
            final Card dataItem = new Card();
            dataItem.setName(cardName);
            dataItem.setCategory(Card.CardCategory.fromValue(category));
            CardManager.createCard(CreateCardTypeActivity.this, iconUrl, dataItem, null,
                    new ActionCallback() {
                      @Override
                      public void onSuccess(String dataItemOid) {
                        CardManager.updateCard(dataItemOid, true, false);
                        openMainActivity();
                      }

                      @Override
                      public void onError(int error) {
                        // Show error message if the card couldn't be created
                        DialogManager.getInstance()
                                .showAlert(CreateCardTypeActivity.this, null, getString(R.string.create_card_error_message),
                                        null);
                      }
                    });
          }

          @Override
          public void onError(int error) {
            // Show error message if the icon couldn't be processed
            if (error == -1) {
              // Only error -1 shows an alert; any other icon error code leaves the user on this
              // screen with no message.
              DialogManager.getInstance()
                      .showAlert(CreateCardTypeActivity.this, null, getString(R.string.icon_processing_error_message),
                              null);
            }
          }
        });
      }
    });

    if (launchMode == 2) {
      skipContainer.setVisibility(View.GONE);
      toolbarTitle.setVisibility(View.GONE);
    }

    // Show NFC icon supported text message
    if (getResources().getDisplayMetrics().density >= 4.0) {
      typeHelpImageView.post(new Runnable() {
        @Override
        public void run() {
          int[] locationOfHelpImage = new int[2];
          typeHelpImageView.getLocationOnScreen(locationOfHelpImage);
          int pos1 = locationOfHelpImage[1] + typeHelpImageView.getMeasuredHeight();

          int[] locationOfFab = new int[2];
          fab.getLocationOnScreen(locationOfFab);
          int pos2 = locationOfFab[1];

          int dpDifference = DeviceUtils.dpToPx(35);
          if ((pos2 - pos1) > dpDifference) {
            // Show NFCTextView
            try {
              ((TextView) findViewById(R.id.nfcSupportedTypesTextView))
                      .setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
          }
        }
      });
    }

    typeHelpImageView.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Alpha is exactly 1 only once the NFC type is selected and its fade-in has finished, so
        // taps on the other types' help images do nothing.
        if (nfcContainer.getAlpha() == 1) {
          showHelpDialog();
        }

        return false;
      }
    });

    helpTextContainer.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        showHelpDialog();
        return false;
      }
    });

    if (DeviceUtils.isRtl()) {
      fab.setImageResource(R.drawable.next_arrow_rtl);
    }

    // decrease font size for the "(NFC)" text
    try {
      TextView nfcTextView = (TextView) findViewById(R.id.nfcTextView);
      String nfcTxt = nfcTextView.getText().toString();
      // The span covers the five characters of "(NFC)". For "Card (NFC)" it runs from 5 to 10. If
      // the text lacks "(NFC)", indexOf gives -1, setSpan throws, and the catch leaves the text
      // unchanged.
      Spannable WordtoSpan = new SpannableString(nfcTxt);
      WordtoSpan.setSpan(new RelativeSizeSpan(0.8f), nfcTxt.indexOf("(NFC)"),
              nfcTxt.indexOf("(NFC)") + 5, 0);
      nfcTextView.setText(WordtoSpan);
    } catch (Exception e) {
      // do nothing
    }
  }

  /**
   * Shows help dialog with information about same NFC supported types
   */
  private void showHelpDialog() {
    new SecurityDialog.AlertDialogBuilder(this).setStyle(SecurityDialog.AlertStyle.AlertStyleTitleMessageButton)
            .setTitle(getString(R.string.also_works_with))
            .setMessage(getString(R.string.nfc_supported_types))
            .setButtonText(getString(R.string.ok))
            .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
            .build()
            .display();
  }

  /**
   * Method that change the UI and ImageView according to the selected type
   *
   * @param type - the type selected by the user
   */
  private void selectCardType(int type) {
    // All three containers are dimmed first, so only the chosen one ends at full alpha. A type
    // outside 1 to 3 leaves all of them dimmed and selectedType unchanged.
    barcodeContainer.setAlpha(dimmedAlpha);
    nfcContainer.setAlpha(dimmedAlpha);
    numberContainer.setAlpha(dimmedAlpha);

    switch (type) {
      case 1:
        barcodeContainer.animate().alpha(1).setDuration(animationDuration).start();
        selectedType = 1;
        typeHelpImageView.setImageResource(R.drawable.barcode_help);
        helpTextContainer.setVisibility(View.GONE);
        break;
      case 2:
        nfcContainer.animate().alpha(1).setDuration(animationDuration).start();
        selectedType = 2;
        typeHelpImageView.setImageResource(R.drawable.nfc_help);
        // The help text row is visible only for the NFC type.
        helpTextContainer.setVisibility(View.VISIBLE);
        break;
      case 3:
        numberContainer.animate().alpha(1).setDuration(animationDuration).start();
        selectedType = 3;
        typeHelpImageView.setImageResource(R.drawable.number_help);
        helpTextContainer.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      // The home arrow acts like back, and the item still goes on to the superclass handler.
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  private void openMainActivity() {
    Intent intent = new Intent(CreateCardTypeActivity.this, MainActivity.class);
    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes the
    // activities above it, this screen included when it sits above it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
  }

  // Override method to get activity result
  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Only a successful result for request 1111 that carries a "DataItem" extra closes this
    // screen, and every other result is ignored.
    switch (resultCode) {
      case Activity.RESULT_OK:
        // Close this screen when the next one returns a data item
        if (requestCode == 1111 && data.hasExtra("DataItem")) {
          finish();
        }
        break;
      default:
    }
  }

}
