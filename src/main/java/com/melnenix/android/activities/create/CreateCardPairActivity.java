/*
 * Collects an identifier for a card from a camera barcode scan, an NFC tag read or typed text, and
 * stores it as pairing data. In launch mode 2 the data is paired with an existing card read from
 * the intent; otherwise a new card is created from the name and category extras. The intent's type
 * extra picks the first pair mode through pairModeFor, and setPairMode shows the matching
 * containers and sets the representation value. Scans and tag reads go through pairWithCode, while
 * typed input goes through the fab, editor action and skip button. The shared representation,
 * protocol and primaryId fields feed buildPairingJson, and pairingInProgress is shared by the text
 * watcher, the fab and pairWithCode's guard.
 */
package com.melnenix.android.activities.create;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.activities.common.MainActivity;
import com.melnenix.android.models.Card;
import com.melnenix.android.managers.AppState;
import com.melnenix.android.managers.AppearancePrefs;
import com.melnenix.android.managers.CardManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.managers.security.storage.SecurePreferences;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.ActivityBitmapReader;
import com.melnenix.android.utils.MelneNix;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.utils.callbacks.ActionCallback;
import com.melnenix.android.utils.ask.PermissionRequest;
import com.melnenix.android.utils.nfc.AsyncCardReadTask;
import com.melnenix.android.utils.nfc.NfcHelper;
import com.melnenix.android.utils.nfc.NfcReadBuffer;
import com.melnenix.android.views.SecurityDialog;
import com.melnenix.android.views.camera.CameraScanError;
import com.melnenix.android.views.camera.CameraScanListener;
import com.melnenix.android.views.camera.CardsCompoundCameraPreview;
import com.melnenix.android.views.showcard.CardViewLauncher;
import com.google.zxing.BarcodeFormat;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCardPairActivity extends BaseActivity {

    LinearLayout topHelpContainer, bottomHelpContainer, barcodeContainer;
    LinearLayout nfcContainer, numberContainer;
    RelativeLayout skipContainer;
    TextView enterCardNumberTextView, cardNumberBottomHintTextView, topHelpTextView, cardNumberLimitTextView;
    CardsCompoundCameraPreview cameraPreview;
    ImageButton flashButton;
    EditText cardNumberEditText;
    TextView toolbarTitle;
    FloatingActionButton fab, keyboardFab;
    Card pairingCard;
    RelativeLayout cardNotPairLayout;
    Button skipButton;
    /**
     * Read from the ActivityLaunchMode extra. 2 means pair an existing card and return a result; 1
     * is the only value that shows the skip views; any other value creates a card and opens the
     * main screen. Stays 0 if reading the extras throws.
     */
    public int launchMode;
    private NfcHelper nfcManager;
    /**
     * Name given to every card this screen creates, taken from the card extra.
     */
    String cardData;
    /**
     * Category value passed to Card.CardCategory.fromValue; onCreate maps an incoming 6 to 0
     * before it is used.
     */
    int cardCategory;
    int cardType;

    /**
     * Current input mode: 1 camera barcode, 2 NFC, 3 typed number. Changed only through
     * setPairMode, and onResume, onPause, the touch handler and showPairSuccess branch on it.
     */
    int pairMode;

    /**
     * True while the entry field uses the number input type; each keyboardFab click flips it.
     */
    boolean numericKeyboard = true;

    /**
     * Receives the IsoDep connection for each NFC read; its log is cleared in onPreExecute before
     * every read.
     */
    private NfcReadBuffer tagLog = new NfcReadBuffer();
    /**
     * Set once the NFC settings screen has been opened, so further clicks on the enable-NFC dialog
     * do nothing.
     */
    boolean nfcSettingsOpened = false;
    /**
     * Representation value for the pairing JSON. setPairMode sets "1" for barcode, "3" for NFC and
     * "2" for typed entry; a barcode scan and every NFC read also set it. While null,
     * buildPairingJson returns null.
     */
    String representation =null;
    /**
     * Protocol value for the pairing JSON: a barcode format name, "CC" for a payment card, the
     * tag's tech list, or empty for typed entry.
     */
    String protocol =null;
    /**
     * PrimaryID value for the pairing JSON. pairWithCode sets it to the scanned or read code; in
     * mode 3 buildPairingJson replaces it with the entry field text.
     */
    String primaryId =null;
    /**
     * True while the camera preview is running. The flash button pauses and resumes the preview
     * through it, and a failed create resumes the camera only when it is true.
     */
    boolean flashOn = true;
    /**
     * Registered with the preview by startCamera. Only the barcode callback acts; result points
     * and camera errors are ignored.
     */
    private CameraScanListener scanCallback = new CameraScanListener() {


        @Override
        public void onResultPoints(List<com.google.zxing.k> list) {
        }

        @Override
        public void onBarcodeScanned(com.journeyapps.barcodescanner.b result) {
            // A null value from b() means there is no code to pair, so the scan is skipped.
            if (result.b() != null) {
                // d() yields the BarcodeFormat, stored by name as the protocol, e.g. EAN_13 gives
                // "EAN_13".
                CreateCardPairActivity.this.protocol = barcodeFormatName(result.d());
                // Set again here so a scan always sends representation "1", whatever an earlier
                // NFC read set.
                CreateCardPairActivity.this.representation = "1";
                pairWithCode(result.b());
            }
        }

        @Override
        public void onCameraError(CameraScanError error) {
        }
    };

    /**
     * Set only after a read that passes the library check in onPostExecute; cleared at the start
     * of every background read.
     */
    private com.github.devnied.emvnfccard.c.c emvCard;

    /**
     * Bytes taken from the IsoDep connection right after connect; they are passed to
     * extractEmvTags.
     */
    private byte[] historicalBytes;

    /**
     * Set to true by onEmvCardRead.
     */
    boolean isEmvCard = false;

    /**
     * True while typed text is present or while a scan or read is being paired. With text present,
     * the fab takes the pairing branches; in pairWithCode it rejects repeated codes.
     */
    boolean pairingInProgress = false;

    /**
     * Only NDEF_DISCOVERED intents with this MIME type go to the NDEF text fallback.
     */
    String ndefMimeType = "text/plain";


    /**
     * Text from the first NDEF Text record found on a tag; when set, onPostExecute pairs with it
     * before trying the tag id.
     */
    private String ndefText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_card_pair);

        this.nfcManager = new NfcHelper(this);

        // Everything in this block is caught and ignored. With no extras, getInt throws and
        // launchMode stays 0, so the screen acts as a create flow with the default theme.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.pair_card));
            a(toolbar);

            b().c(true);
            b().b(true);
            b().a(true);

            b().b(ViewUtils.getHomeIndicator(this));
            Bundle i = getIntent().getExtras();
            // Read before the theme color is chosen, because launch mode 2 takes the color from
            // the card passed in.
            launchMode = i.getInt("ActivityLaunchMode");

            if (launchMode == 2) {
                // The card to pair with in launch mode 2; pairExistingCard and pairWithCode send
                // it to CardManager.pairCard.
                pairingCard = (Card) ActivityBitmapReader.getInstance().readFromIntent(getIntent());
                String cardColor = pairingCard.getColor();

                // When this appearance preference is on, the device theme color replaces the
                // card's own color on the toolbar.
                if (AppearancePrefs.getBoolean("APPEARANCE_THEME_OVERRIDE_CARD_FEED_COLOR", false)) {
                    cardColor = DeviceUtils.getThemeColor(this);
                }
                ViewUtils.applyThemeColor(this, toolbar, cardColor);
            } else {
                ViewUtils.applyThemeColor(this, null, DeviceUtils.getThemeColor(this));
            }
        } catch (Exception e) {

        }


        skipContainer = (RelativeLayout) findViewById(R.id.skipContainer);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.pair_card));

        barcodeContainer = (LinearLayout) findViewById(R.id.barcodeContainer);
        nfcContainer = (LinearLayout) findViewById(R.id.nfcContainer);
        numberContainer = (LinearLayout) findViewById(R.id.numberContainer);

        topHelpContainer = (LinearLayout) findViewById(R.id.topHelpContainer);
        bottomHelpContainer = (LinearLayout) findViewById(R.id.bottomHelpContainer);

        topHelpTextView = (TextView) findViewById(R.id.topHelpTextView);
        enterCardNumberTextView = (TextView) findViewById(R.id.enterCardNumberTextView);
        cardNumberBottomHintTextView = (TextView) findViewById(R.id.cardNumberBottomHintTextView);

        flashButton = (ImageButton) findViewById(R.id.flashButton);
        cardNotPairLayout = (RelativeLayout) findViewById(R.id.cardNotPairLayout);
        cardData = getIntent().getStringExtra("card");
        cardCategory = getIntent().getIntExtra("category", 0);
        // Category 6 is passed on as 0.
        if (cardCategory == 6) {
             cardCategory = 0;
        }
        cardType = getIntent().getIntExtra("type", 0);
        // Type 1 gives the barcode mode, type 2 the NFC mode, and any other type the typed mode.
        pairMode = pairModeFor(cardType);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        ViewUtils.applyButtonStyle(fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.hideKeyboard(CreateCardPairActivity.this, cardNumberEditText);

                        // pairingInProgress here reflects whether the entry field has text. In
                        // launch mode 2, text pairs the existing card and an empty field just
                        // returns. Otherwise, text creates a card with pairing data and an empty
                        // field creates one with none.
                        if (launchMode == 2) {
                            if (pairingInProgress) {

                                pairExistingCard();

                            } else {
                                finishWithResult();

                            }
                        } else if (pairingInProgress) {
                            saveCardWithPrimaryId();
                        } else {
                            saveCardFromNumber();
                        }

            }

        });

        this.keyboardFab = (FloatingActionButton) findViewById(R.id.keyboardFab);
        this.keyboardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows the option the next click switches to. Leaving numeric input
                // picks plain text without suggestions, and the next click returns to number
                // input.
                if (CreateCardPairActivity.this.numericKeyboard) {
                    keyboardFab.setImageResource(R.drawable.keyboard_numeric_option);
                    cardNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                } else {
                    keyboardFab.setImageResource(R.drawable.keyboard_letters_option);
                    cardNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                numericKeyboard = !numericKeyboard;
            }
        });


        // Asked only in barcode mode on devices with runtime permissions. setPairMode starts the
        // camera only when the permission is already held, so onGranted starts it after a fresh
        // grant.
        if (pairMode == 1 && DeviceUtils.isRuntimePermissionRequired()) {
            if (!DeviceUtils.hasPermissions(this, DeviceUtils.CAMERA_PERMISSIONS)) {
                PermissionRequest.with(this)
                        .permissions(DeviceUtils.CAMERA_PERMISSIONS)
                        .rationale(getString(R.string.rationale_camera))
                        .callback(new PermissionRequest.PermissionCallback() {
                            @Override
                            public void onGranted() {

                                startCamera();
                            }

                            @Override
                            public void onDenied(List<String> list) {
                            }

                            @Override
                            public void onPermanentlyDenied(List<String> list) {
                                // The settings dialog is shown only when the denied list is
                                // non-empty.
                                if (list != null && list.size() > 0) {
                                    DialogManager.getInstance().showPermissionSettingsDialog(CreateCardPairActivity.this, DeviceUtils.CAMERA_PERMISSIONS, null);
                                }

                            }
                        })
                        .request();
            }
        }

        // Runs after the fab, keyboardFab, containers, flash button and help views are found,
        // since setPairMode changes all of them. The entry field is not touched here, so it can be
        // looked up later.
        setPairMode(pairMode);

        skipButton = (Button) findViewById(R.id.skipButton);

        // Smaller label text on small screens, 11 dip.
        if (DeviceUtils.isSmallScreen()) {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping returns at once in launch mode 2, or creates the card with no pairing
                // data.
                if (launchMode == 2) {
                    finishWithResult();
                } else {
                    saveCardFromNumber();
                }
            }
        });

        cardNumberLimitTextView = (TextView) findViewById(R.id.cardNumberLimitTextView);
        cardNumberEditText = (EditText) findViewById(R.id.cardNumberEditText);
        cardNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows how many of 25 characters are left; input is not cut. For example, 10
                // characters show "15".
                int limit = 25;
                int charLength = cardNumberEditText.getText().length();
                int charLeft = limit - charLength;
                cardNumberLimitTextView.setText(String.valueOf(charLeft));

                // Any text marks pairing as in progress, which sends the fab down the pairing
                // branches. Clearing the field reverses this, and outside launch mode 2 it
                // restores the skip views.
                if (cardNumberEditText.getText() != null && cardNumberEditText.getText().length() > 0) {
                    setPairingInProgress(true);
                    hideHelpViews();
            } else {
                setPairingInProgress(false);
                if (launchMode != 2) {
                    showSkipViews();
                }
            }
            }
        });
        cardNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done always uses the non-pairing actions, whatever the field holds. Returning
                // true consumes every editor action, including ones other than Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (launchMode == 2) {
                        finishWithResult();
                    } else {
                        saveCardFromNumber();
                    }
                }
                return true;
            }
        });

        Button enterManuallyButton = (Button) findViewById(R.id.enterManuallyButton);
        ViewUtils.applyButtonStyle(enterManuallyButton);
        enterManuallyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        // Leaving barcode mode hides the flash button and pauses the preview; an
                        // error from a preview that was never set up is ignored.
                        if (pairMode == 1) {
                    try {
                        flashButton.setVisibility(View.GONE);
                        cameraPreview.pause();
                    } catch (Exception e) {
                    }
            }
            if (cameraPreview != null) {
                cameraPreview.pause();
            }

            // Switching to mode 3 sets representation to "2" and clears the protocol, so a later
            // JSON carries the typed text as PrimaryID.
            setPairMode(3);

            cardNumberEditText.requestFocus();

            DeviceUtils.showKeyboard(CreateCardPairActivity.this);
            }
        });
        cardNotPairLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only in NFC mode and only on the first touch down, so one gesture opens one
                // dialog.
                if (pairMode == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {

                    new SecurityDialog.AlertDialogBuilder(CreateCardPairActivity.this)
                    .setStyle(SecurityDialog.AlertStyle.AlertStyleNFCNotPairing)
                        .setMessage(getString(R.string.nfc_card_not_pair_alert_message))
                        .setGravity(Gravity.CENTER)
                        .setPositiveButtonText(getString(R.string.review_button_text))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The persisted flag is set before the review prompt appears, so
                                // the prompt comes up at most once from this dialog. It also needs
                                // AppState to allow a review request.
                                if (!SecurePreferences.getBoolean(AppConstants.PreferenceKeyGroup.NFC_NOT_PAIRING_REVIEW_SHOWN, false)) {
                                    AppState state = AppState.getInstance();
                                    if (state.canAskForReview()) {

                                        SecurePreferences.putBoolean(AppConstants.PreferenceKeyGroup.NFC_NOT_PAIRING_REVIEW_SHOWN, true);

                                        new SecurityDialog.AlertDialogBuilder(CreateCardPairActivity.this)
                                                .setStyle(SecurityDialog.AlertStyle.AlertStyleAppReview)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage(getString(R.string.alert_review_message))
                                                .setGravity(Gravity.CENTER)
                                                .build()
                                                .show();
                                    }

                                }

                            }
                        }).build().show();
                }
                // Returning false leaves the touch unconsumed for the layout's other handling.
                return false;
            }
        });

        if (this.launchMode == 2) {
            hideHelpViews();
            try {
                // Uses the card's color string; a color that fails to parse, or a missing card,
                // leaves the default background.
                bottomHelpContainer.setBackgroundColor(Color.parseColor(pairingCard.getColor()));
            } catch (Exception e) {
            }
        }

        if (DeviceUtils.isRtl()) {
            // In right-to-left layouts the field stays left-aligned and the fab uses the mirrored
            // arrow.
            this.cardNumberEditText.setGravity(Gravity.LEFT);
            this.fab.setImageResource(R.drawable.next_arrow_rtl);
        }

        // Hint texts are set only for the mode chosen at start; mode 2 keeps the layout's texts.
        if (pairMode == 1) {
            this.enterCardNumberTextView.setText(getString(R.string.enter_barcode_number));
            this.cardNumberBottomHintTextView.setText(getString(R.string.barcode_number_bottom_hint));
        } else if (pairMode == 3) {
            this.enterCardNumberTextView.setText(getString(R.string.enter_card_number));
            this.cardNumberBottomHintTextView.setText(getString(R.string.card_number_bottom_hint));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed so the camera is released and the keyboard hidden
            // before the screen closes.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveCardFromNumber() {

        // processIcon has to succeed first, because its result is the user id that createCard
        // needs. Only error code -1 shows a message; other icon errors and any create error are
        // silent.
        CardManager.processIcon(this, CardManager.DEFAULT_ICON, new ActionCallback() {
            @Override
            public void onSuccess(String userId) {
                Card c = new Card();
                c.setName(cardData);
                c.setCategory(Card.CardCategory.fromValue(cardCategory));

                // Passes null pairing data, so the card is created unpaired. The false third
                // argument to onCardCreated is the difference from the paired create paths.
                CardManager.createCard(CreateCardPairActivity.this,
                    userId, c, null, new ActionCallback() {
                        @Override
                        public void onSuccess(String generatedId) {
                            CardManager.onCardCreated(generatedId, true, false);
                            CreateCardPairActivity.this.openMainActivity();
                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
                }

            @Override
            public void onError(int errorCode) {
                if (errorCode == -1) {
                    DialogManager.getInstance().showMessage(CreateCardPairActivity.this, null,
                        CreateCardPairActivity.this.getString(R.string.icon_processing_error_message), null);
                }
            }
        });
    }

    private void saveCardWithPrimaryId() {

        CardManager.processIcon(this, CardManager.DEFAULT_ICON, new ActionCallback() {
            @Override
            public void onSuccess(String userId) {
                Card c = new Card();
                c.setName(cardData);
                c.setCategory(Card.CardCategory.fromValue(cardCategory));

                CardManager.createCard(CreateCardPairActivity.this,
                    userId, c, buildPairingJson(), new ActionCallback() {
                        @Override
                        public void onSuccess(String generatedId) {
                            CardManager.onCardCreated(generatedId, true, true);
                            // Read after the create succeeds, so it matches the PrimaryID sent,
                            // unless the field changed in between.
                            String primaryId = cardNumberEditText.getText().toString();

                            showPairSuccess(primaryId);
                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
            }

            @Override
            public void onError(int errorCode) {
                if (errorCode == -1) {
                    DialogManager.getInstance().showMessage(CreateCardPairActivity.this, null,
                        CreateCardPairActivity.this.getString(R.string.icon_processing_error_message), null);
                }
            }
        });
    }

    private void pairExistingCard() {
        // Pairs the card passed in with the typed text via buildPairingJson. Any error shows the
        // generic pairing error message.
        CardManager.pairCard(this, this.pairingCard, buildPairingJson(), new ActionCallback() {
            @Override
            public void onSuccess(String result) {
                String primaryId = cardNumberEditText.getText().toString();
                showPairSuccess(primaryId);
                if (CreateCardPairActivity.this.launchMode == 2) {
                    // Refreshes how the card is shown after the pairing data changes.
                    CardViewLauncher.updateCard(MelneNix.appContext, pairingCard, true);
                }
            }

            @Override
            public void onError(int errorCode) {
                DialogManager.getInstance().showMessage(CreateCardPairActivity.this, null,
                    CreateCardPairActivity.this.getString(R.string.pair_card_error_message), null);
            }
        });
    }

    private void hideHelpViews() {
        // The catch tolerates layouts without the vImg or separator views; views hidden before the
        // failing one stay hidden.
        try {
            this.skipButton.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.vImg)).setVisibility(View.GONE);
            findViewById(R.id.separator).setVisibility(View.GONE);

        } catch (Exception e) {
        }
    }

    private void showSkipViews() {
            // Only launch mode 1 shows the skip row and toolbar title; other modes leave them as
            // they are.
            if (launchMode == 1) {
            skipContainer.setVisibility(View.VISIBLE);
            this.toolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The preview exists only if barcode mode was used, hence the null check.
        if (cameraPreview != null) {
            cameraPreview.release();
        }
    }

    @Override
    public void onBackPressed() {

        // Released before super finishes the screen, so the camera is freed even if onDestroy
        // comes late.
        if (this.cameraPreview != null) {
            this.cameraPreview.release();
        }

        DeviceUtils.hideKeyboard(CreateCardPairActivity.this, cardNumberEditText);

        super.onBackPressed();
    }

    public JSONObject buildPairingJson() {
        // Only typed entry reads the field here; scan and NFC paths have already stored the code
        // in primaryId.
        if (pairMode == 3) {
            primaryId = cardNumberEditText.getText().toString();
        }
        // Null representation gives null, so createCard and pairCard get no pairing data. Null
        // protocol or primaryId become empty strings. For example, a scanned EAN_13 code gives
        // Representation "1", Protocol "EAN_13" and PrimaryID set to the code.
        if (representation != null) {
            JSONObject o = new JSONObject();
            try {
                o.put("Representation", representation);
                if (protocol == null) {
                    o.put("Protocol", "");
                } else {
                    o.put("Protocol", protocol);
                }
                if (primaryId == null) {
                    o.put("PrimaryID", "");
                } else {
                    o.put("PrimaryID", primaryId);
                }
            } catch (JSONException e) {
                // A JSON error is only logged, and the partly filled object is still returned.
                Logger.logException(this.getClass().getSimpleName(), e);
            }

            return o;
        }

        return null;
    }

    private void setPairMode(int mode) {
        this.pairMode = mode;

        // Called on every mode change, so launch mode 1 always shows the skip row.
        showSkipViews();

        if (mode == 1) {
            this.representation = "1";
            this.fab.setVisibility(View.GONE);
            this.keyboardFab.setVisibility(View.GONE);
            this.topHelpContainer.setVisibility(View.VISIBLE);
            this.barcodeContainer.setVisibility(View.VISIBLE);
            this.bottomHelpContainer.setVisibility(View.VISIBLE);
            this.topHelpTextView.setText(getString(R.string.barcode_instructions));
            this.nfcContainer.setVisibility(View.GONE);
            this.numberContainer.setVisibility(View.GONE);

            // The preview is looked up once and kept; mode 1 can come only from onCreate, so this
            // runs at most once.
            if (this.cameraPreview == null) {
                this.cameraPreview = (CardsCompoundCameraPreview) findViewById(R.id.camera);
            }
            // Resumed and made visible before scanning starts. Scanning starts here only when
            // permission is already held; otherwise the onGranted callback starts it.
            this.cameraPreview.setCameraScanType(CardsCompoundCameraPreview.ScanType.BARCODE);

            this.cameraPreview.resume();
            if (this.cameraPreview.getVisibility() == View.GONE) {
                this.cameraPreview.setVisibility(View.VISIBLE);
            }

            if (!DeviceUtils.isRuntimePermissionRequired()) {
                startCamera();
            } else if (DeviceUtils.hasPermissions(this, DeviceUtils.CAMERA_PERMISSIONS)) {
                startCamera();
            }

            // The flash toggle pauses and resumes the preview, and flashOn records the state.
            // Errors from the preview are ignored.
            this.flashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (flashOn) {
                            flashOn = false;
                            flashButton.setImageResource(R.drawable.flash_icon);

                            cameraPreview.pause();

                        } else {
                            flashOn = true;
                            flashButton.setImageResource(R.drawable.flash_icon_selected);
                            cameraPreview.resume();
                        }
                    } catch (Exception e) {
                    }
                }
            });

        } else if (mode == 2) {
            // Pan mode keeps the NFC views in place if a keyboard opens. The NFC reader itself is
            // enabled in onResume, not here.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            this.flashButton.setVisibility(View.GONE);
            this.representation = "3";
            this.fab.setVisibility(View.GONE);
            this.keyboardFab.setVisibility(View.GONE);
            this.topHelpContainer.setVisibility(View.VISIBLE);
            this.nfcContainer.setVisibility(View.VISIBLE);
            this.topHelpTextView.setText(getString(R.string.nfc_instructions));
            this.numberContainer.setVisibility(View.GONE);
            this.barcodeContainer.setVisibility(View.GONE);
            this.bottomHelpContainer.setVisibility(View.GONE);
        } else {
            this.flashButton.setVisibility(View.GONE);
            // Protocol is cleared because typed input has none; an empty string rather than null
            // still writes an empty Protocol field.
            this.representation = "2";
            this.protocol = "";
            this.fab.setVisibility(View.VISIBLE);
            this.keyboardFab.setVisibility(View.VISIBLE);
            this.topHelpContainer.setVisibility(View.GONE);
            this.nfcContainer.setVisibility(View.GONE);
            this.barcodeContainer.setVisibility(View.GONE);
            this.bottomHelpContainer.setVisibility(View.GONE);
            this.numberContainer.setVisibility(View.VISIBLE);
        }
    }

    private void startCamera() {
        try {
            // The listener is set before scanning starts, so the first result already goes to
            // scanCallback. Errors, such as a preview that was never found, are ignored.
            this.cameraPreview.setScanListener(this.scanCallback);
            this.cameraPreview.startScanning();
        } catch (Exception e) {
        }
    }

    private void openMainActivity() {
        // Tells the main screen its card feed changed. CLEAR_TOP with SINGLE_TOP reuses a
        // MainActivity already in the task and removes the screens above it, including this one.
        AppState.getInstance().cardFeedChanged = true;
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(i);
    }

    private void showPairSuccess(String primaryId) {
        SecurityDialog.AlertStyle type = SecurityDialog.AlertStyle.AlertStylePairSuccessBarcode;
        // Barcode and typed pairing share the barcode success style; NFC uses its own.
        if (this.pairMode == 1 || this.pairMode == 3) {
            type = SecurityDialog.AlertStyle.AlertStylePairSuccessBarcode;
        } else if (this.pairMode == 2) {
            type = SecurityDialog.AlertStyle.AlertStylePairSuccessNFC;
        }

        // Final step: launch mode 2 returns a result to the caller, other modes open the main
        // screen.
        Runnable onDone = new Runnable() {
            @Override
            public void run() {
                if (CreateCardPairActivity.this.launchMode == 2) {
                    finishWithResult();
                } else {
                    openMainActivity();
                }
            }
        };

        // Runs after the success dialog closes. It shows the review prompt the first time, when
        // AppState allows it, and then onDone. Otherwise it goes straight to onDone, so every path
        // ends in onDone exactly once.
        final Runnable onReviewDone = new Runnable() {
            @Override
            public void run() {
                if (!SecurePreferences.getBoolean(AppConstants.PreferenceKeyGroup.PAIR_SUCCESS_REVIEW_SHOWN, false)) {
                    AppState state = AppState.getInstance();
                    if (state.canAskForReview()) {

                        SecurePreferences.putBoolean(AppConstants.PreferenceKeyGroup.PAIR_SUCCESS_REVIEW_SHOWN, true);

                        new SecurityDialog.AlertDialogBuilder(CreateCardPairActivity.this)
                                .setStyle(SecurityDialog.AlertStyle.AlertStyleAppReview)
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getString(R.string.alert_review_message))
                                .setGravity(Gravity.CENTER)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onDone.run();
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        onDone.run();
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        onDone.run();
                    }

                } else {
                    onDone.run();
                }
            }
        };

        // The pairing code is the dialog title. Either a click or a cancel moves on to the review
        // step.
        new SecurityDialog.AlertDialogBuilder(this)
            .setStyle(type)
            .setTitle(primaryId)
            .setGravity(Gravity.CENTER)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOnUiThread(onReviewDone);
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    runOnUiThread(onReviewDone);
                }
            })
            .build()
            .show();

        // After 100 ms a beep plays. The player releases itself when done, and a failure such as a
        // null player is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MediaPlayer player = MediaPlayer.create(CreateCardPairActivity.this, R.raw.beep);
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            player.start();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }, 100);
    }

    private void pairWithCode(String code) {
        // Acts as the re-entry guard. Repeated barcode callbacks or tag reads are ignored while a
        // pair or create call is running. The flag stays set on success and is cleared only on the
        // pair, icon and create errors below, so a failure allows a retry.
        if (!pairingInProgress) {
            // Stored before building the JSON so scan and NFC codes become the PrimaryID.
            this.primaryId = code;
            setPairingInProgress(true);

            // Pausing the preview stops more scans from arriving while the request runs.
            if (this.pairMode == 1) {
                cameraPreview.pause();
            }

            // In launch mode 2 the existing card is paired with the code; otherwise a new paired
            // card is created.
            if (this.launchMode == 2) {
                CardManager.pairCard(this,
                    pairingCard, buildPairingJson(),
                    new ActionCallback() {
                        @Override
                        public void onSuccess(String result) {
                            showPairSuccess(code);
                            CardViewLauncher.updateCard(MelneNix.appContext, pairingCard, true);
                        }

                        @Override
                        public void onError(int errorCode) {
                            pairingInProgress = false;
                            DialogManager.getInstance().showMessage(CreateCardPairActivity.this, null,
                                CreateCardPairActivity.this.getString(R.string.pair_card_error_message), null);
                        }
                    });
            } else {
                CardManager.processIcon(this, CardManager.DEFAULT_ICON, new ActionCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        Card c = new Card();
                        c.setName(cardData);
                        c.setCategory(Card.CardCategory.fromValue(cardCategory));

                        CardManager.createCard(CreateCardPairActivity.this,
                            userId, c, buildPairingJson(), new ActionCallback() {
                                @Override
                                public void onSuccess(String generatedId) {
                                    CardManager.onCardCreated(generatedId, true, true);
                                    showPairSuccess(code);
                                }

                                @Override
                                public void onError(int errorCode) {
                                    pairingInProgress = false;
                                }
                            });
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Resumes the preview only if the user had not paused it with the flash
                        // button. Only icon error -1 shows a message; create errors only reset the
                        // flag.
                        pairingInProgress = false;
                        if (pairMode == 1 && flashOn) {
                            cameraPreview.resume();
                        }
                        if (errorCode == -1) {
                            DialogManager.getInstance().showMessage(CreateCardPairActivity.this, null,
                                CreateCardPairActivity.this.getString(R.string.create_card_error_message), null);
                        }
                    }
                });
            }
        }
    }

    private void onEmvCardRead(com.github.devnied.emvnfccard.c.c card) {
        isEmvCard = true;
        // pairWithCode replaces "0" with the card value; it stays only if pairWithCode's guard
        // skips the call. Protocol "CC" is kept.
        this.primaryId = "0";
        this.protocol = "CC";
        SimpleDateFormat f = new SimpleDateFormat("MM/yyyy", Locale.getDefault());

        this.pairWithCode(card.b());
    }

    private void setPairingInProgress(boolean pairing) {
        this.pairingInProgress = pairing;

    }

    private String barcodeFormatName(BarcodeFormat format) {
        // Returns the constant's name for each listed format; any other constant gives an empty
        // protocol.
        switch (format) {
            case AZTEC:
                return "AZTEC";
            case CODABAR:
                return "CODABAR";
            case CODE_39:
                return "CODE_39";
            case CODE_93:
                return "CODE_93";
            case CODE_128:
                return "CODE_128";
            case DATA_MATRIX:
                return "DATA_MATRIX";
            case EAN_8:
                return "EAN_8";
            case EAN_13:
                return "EAN_13";
            case ITF:
                return "ITF";
            case MAXICODE:
                return "MAXICODE";
            case PDF_417:
                return "PDF_417";
            case QR_CODE:
                return "QR_CODE";
            case RSS_14:
                return "RSS_14";
            case RSS_EXPANDED:
                return "RSS_EXPANDED";
            case UPC_A:
                return "UPC_A";
            case UPC_E:
                return "UPC_E";
            case UPC_EAN_EXTENSION:
                return "UPC_EAN_EXTENSION";
            default:
                return "";
        }
    }

    private void checkNfcAvailability() {
        // With no NFC hardware, the dialog cannot be cancelled and its button closes the screen.
        // The return keeps the reader from being enabled.
        if (!NfcHelper.isNfcAvailable(this)) {
            final String title = getString(R.string.nfc);
            final String message = getResources().getString(R.string.nfc_not_found);
            new SecurityDialog.AlertDialogBuilder(this)
                .setStyle(SecurityDialog.AlertStyle.AlertStyleTitleMessageButton)
                .setTitle(title)
                .setMessage(message)
                .setGravity(Gravity.CENTER)
                .setPositiveButtonText(getResources().getString(R.string.ok))
                .setCancelable(false)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build()
                .show();
            return;
        } else if (!NfcHelper.isNfcEnabled(this)) {
            final String title = getString(R.string.nfc);
            final String message = getResources().getString(R.string.enable_nfc);
            new SecurityDialog.AlertDialogBuilder(this)
                .setStyle(SecurityDialog.AlertStyle.AlertStyleTitleMessageButton)
                .setTitle(title)
                .setMessage(message)
                .setGravity(Gravity.CENTER)
                .setPositiveButtonText(getResources().getString(R.string.ok))
                .setCancelable(false)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The settings screen opens only once per instance of this screen, since
                        // nothing shown resets the flag.
                        if (nfcSettingsOpened) {
                            return;
                        }
                        {
                            // From SDK 16 the NFC settings page opens; older devices open wireless
                            // settings.
                            Intent intent = DeviceUtils.getSdkVersion() >= 16 ? new Intent("android.settings.NFC_SETTINGS") : new Intent(Settings.ACTION_WIRELESS_SETTINGS);

                            CreateCardPairActivity.this.nfcSettingsOpened = true;
                            CreateCardPairActivity.this.startActivity(intent);
                        }
                    }
                })
                .build()
                .show();
        }

        // The helper is created again if missing. With NFC off, the branch above doesn't return,
        // so the reader is enabled even while the dialog is shown.
        if (this.nfcManager == null) {
            this.nfcManager = new NfcHelper(this);
        }

        this.nfcManager.enableReader();
    }

    private void stopNfc() {
        if (this.nfcManager != null) {
            this.nfcManager.disableReader();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // NFC is checked on every resume, so coming back from the settings screen checks again and
        // enables the reader.
        if (pairMode == 2) {
            checkNfcAvailability();
            return;
        } else if (pairMode == 1) {
            try {
                // Barcode mode keeps the screen on while visible; onPause clears the flag.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: the NFC reader is released while the screen is hidden.
        if (pairMode == 2) {
            stopNfc();
            return;
        } else if (pairMode == 1) {
            try {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The tag arrives under the platform's EXTRA_TAG key. Intents without a tag are ignored.
        Tag tag = intent.getParcelableExtra("android.nfc.extra.TAG");
        if (tag != null) {
            new AsyncCardReadTask() {
                private ProgressDialog progressDialog;
                private IsoDep isoDep;
                private com.github.devnied.emvnfccard.c.c card;
                private boolean failed;
                private Long cardId;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Clearing the log stops text from an earlier read from mixing into this one.
                    CreateCardPairActivity.this.tagLog.getLog().setLength(0);
                    if (this.progressDialog == null) {
                        try {
                            this.progressDialog = ProgressDialog.show(CreateCardPairActivity.this, CreateCardPairActivity.this.getString(R.string.card_reading), CreateCardPairActivity.this.getString(R.string.card_reading_desc), true, false);
                        } catch (Exception e) {
                        }
                    } else {
                        this.progressDialog.show();
                    }
                }

                @Override
                protected void runInBackground() {
                    // cardId starts at -1, so nothing is paired unless a tag id is parsed. A tag
                    // without IsoDep returns here with failed still false, so onPostExecute
                    // neither pairs nor shows an error.
                    this.isoDep = IsoDep.get(tag);
                    this.cardId = -1L;
                    if (this.isoDep == null) {
                        return;
                    }

                    this.failed = false;

                    try {
                        CreateCardPairActivity.this.emvCard = null;

                        this.isoDep.connect();

                        // Read after connect, because readHistoricalBytes returns null for an
                        // unconnected tag.
                        CreateCardPairActivity.this.historicalBytes = CreateCardPairActivity.this.readHistoricalBytes(this.isoDep);

                        CreateCardPairActivity.this.tagLog.setIsoDep(this.isoDep);

                        // Reads through tagLog, which now holds the connection. A result whose a()
                        // is non-null is kept as a card and gets the tags taken from the
                        // historical bytes.
                        this.card = new com.github.devnied.emvnfccard.d.a_2(CreateCardPairActivity.this.tagLog, true).a();

                        if (this.card != null && this.card.a() != null) {

                            this.card.a((Collection) CreateCardPairActivity.this.extractEmvTags(CreateCardPairActivity.this.historicalBytes));
                        } else {
                            this.card = null;

                            byte[] tid = tag.getId();

                            // Not an EMV card: use the first four bytes of the tag id as the card number
                            try {
                                // Packs the first four id bytes big-endian. For example, 01 02 03
                                // 04 gives 16909060. A first byte of 0x80 or above gives a
                                // negative value, which the later check for a value above 0 skips.
                                // An id shorter than four bytes throws and marks the read as
                                // failed.
                                this.cardId = (long) ((tid[3] & 0xff) | ((tid[2] & 0xff) << 8) | ((tid[1] & 0xff) << 16) | (tid[0] & 0xff) << 24);

                                String[] techList = tag.getTechList();
                                // The tech list is stored as the protocol, e.g.
                                // "[android.nfc.tech.IsoDep, android.nfc.tech.NfcA]".
                                CreateCardPairActivity.this.protocol = Arrays.toString(techList);

                            } catch (Exception e) {
                                this.cardId = -1L;
                                CreateCardPairActivity.this.protocol = "";
                                this.failed = true;
                            }

                        }
                    } catch (IOException ex) {
                        // A connection error marks the read as failed, which starts the NDEF
                        // fallback below.
                        this.failed = true;
                    } finally {
                        org.apache.commons.io.b.a(this.isoDep);
                    }


                    // Fall back to reading a plain-text NDEF record
                    if (this.failed) {
                        try {
                            String action = intent.getAction();

                            // NDEF_DISCOVERED intents are read only for the text/plain MIME type;
                            // TECH_DISCOVERED intents only when the tag lists the Ndef tech.
                            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
                                String type = intent.getType();
                                if (ndefMimeType.equals(type)) {
                                    Tag xTag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                                    ndefText = CreateCardPairActivity.this.readNdefText(xTag);

                                }
                            } else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
                                Tag xTag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                                String[] techList = xTag.getTechList();
                                String searchedTech = Ndef.class.getName();
                                for (String tech : techList) {
                                    if (searchedTech.equals(tech)) {
                                        ndefText = CreateCardPairActivity.this.readNdefText(xTag);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any error while reading NDEF, such as a tag with no cached message,
                            // leaves the read failed and the text null.
                            this.failed = true;
                            ndefText = null;
                        }

                        // Text found clears the failure, so it is paired in onPostExecute instead
                        // of showing the communication error.
                        if (ndefText != null) {
                            this.failed = false;
                        }
                    }
                }

                @Override
                protected void onPostExecute(Object result) {

                    try {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Every tag result is sent as representation "3", even if a scan set
                        // something else.
                        CreateCardPairActivity.this.representation = "3";

                        // Order of choice: a read card, then NDEF text, then a positive tag id. A
                        // card that fails the check on b() shows the locked message only when c()
                        // is true; otherwise nothing happens.
                        if (!this.failed) {
                            if (this.card != null) {
                                if (org.apache.commons.lang3.f.c((CharSequence) this.card.b())) {
                                    CreateCardPairActivity.this.emvCard = this.card;
                                    CreateCardPairActivity.this.onEmvCardRead(CreateCardPairActivity.this.emvCard);
                                } else if (this.card.c()) {
                                    DialogManager.getInstance().showMessage(CreateCardPairActivity.this, null,
                                        CreateCardPairActivity.this.getString(R.string.nfc_locked), null);
                                }
                            } else if (ndefText != null) {
                                CreateCardPairActivity.this.pairWithCode(ndefText);
                            } else if (this.cardId > 0L) {
                                CreateCardPairActivity.this.pairWithCode(String.valueOf(this.cardId));
                            }
                        } else {
                            // Failed reads show the communication error; any other error here is
                            // ignored.
                            DialogManager.getInstance().showMessage(CreateCardPairActivity.this, null,
                                CreateCardPairActivity.this.getString(R.string.error_communication_nfc), null);
                        }
                    } catch (Exception ex) {
                    }
                }
            }.execute(new Void[0]);
        }
    }

    private byte[] readHistoricalBytes(IsoDep ip) {
        if (!ip.isConnected()) {
            return null;
        }
        byte[] bytes = ip.getHistoricalBytes();
        // Historical bytes when present, otherwise the high-layer response. Android returns these
        // for NfcA and NfcB tags respectively.
        return bytes != null ? bytes : ip.getHiLayerResponse();
    }

    private Collection<String> extractEmvTags(byte[] historicalBytes) {
        // Takes the bytes stored by runInBackground right after connect and returns a collection
        // that is attached to the read card.
        return com.github.devnied.emvnfccard.e.a_2.a(a.a.a.b.b(historicalBytes));
    }

    private String readNdefText(Tag tag) {
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            return null;
        } else {
            // Uses the message cached at discovery, so no further tag I/O is done. A tag with no
            // cached message throws here, and the caller's catch handles it.
            NdefMessage ndefMessage = ndef.getCachedNdefMessage();
            NdefRecord[] records = ndefMessage.getRecords();

            // Returns the first well-known Text record that decodes. A record with an unsupported
            // encoding is skipped and the loop tries the next. With no match the result is null.
            for (NdefRecord record : records) {
                if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN) {
                    if (Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                        try {
                            return this.decodeTextRecord(record);
                        } catch (UnsupportedEncodingException ex) {
                        }
                    }
                }
            }

            return null;
        }
    }

    private String decodeTextRecord(NdefRecord record) throws UnsupportedEncodingException {
        byte[] payload = record.getPayload();
        // Bit 7 of the status byte picks UTF-16 over UTF-8, and the low six bits give the language
        // code length. For example, payload 02 'e' 'n' 'H' 'i' is UTF-8 with a 2-byte code, so the
        // text starts at offset 3 with length 2: "Hi".
        String textEncoding = (payload[0] & 128) == 0 ? "UTF-8" : "UTF-16";
        int languageCodeLength = payload[0] & 0x3F;
        return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
    }

    private void finishWithResult() {
        // Marks a card as paired and returns RESULT_OK with DataItem true to the caller, then
        // finishes the screen.
        AppState.getInstance().cardPaired = true;
        DeviceUtils.closeKeyboard(this);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("DataItem", true);
        this.setResult(Activity.RESULT_OK, returnIntent);
        this.finish();
    }

    private int pairModeFor(int cardTypeNumber) {
        // Types 1 and 2 map to the same-numbered mode; every other type, including the default 0,
        // falls back to typed entry.
        if (cardTypeNumber == 1) {
        return 1;
    } else if (cardTypeNumber == 2) {
        return 2;
    } else {
        return 3;
    }
    }
}
