/*
 * Pairs a card with a value read by barcode camera, NFC tag or typed number, chosen by pairType 1,
 * 2 or 3. onCreate reads the launch extras, binds views and calls showMode, which shows the mode's
 * controls and starts the camera in barcode mode. Barcodes arrive through scanListener and tags
 * through onNewIntent, whose background CardTask tries EMV data, then NDEF text or the tag id;
 * every accepted value ends in onCodeRead. onCodeRead opens a success alert once, guarded by
 * resultHandled, and the alert passes the value to onPairResult, which uses launchMode and
 * resultValue to hand it on or save it.
 */
package com.melnenix.android.create.pair;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import injection.InjectionHelper;

import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import atr.AtrDescriptions;
import app.activity.BaseActivity;
import app.cards.entry.CardDraft;
import collections.ValuesMap;
import dialog.AlertDialogHelper;
import emv.EmvCard;
import app.feed.ResultObserver;
import org.apache.commons.io.IOUtils;
import app.nfc.CardTask;
import app.nfc.IsoDepTransceiver;
import app.nfc.NfcForegroundHelper;
import parser.EmvParser;
import ip.c_2;
import app.scanner.BarcodeFormat;
import app.scanner.CardSaveHelper;
import app.scanner.InsertCardCallable;
import app.scanner.PresentationItem;
import app.scanner.PresentationType;
import strings.StringHelper;
import app.text.TextChecks;
import app.util.AppUtils;
import app.util.DataItemStore;
import app.util.PermissionUtils;
import app.util.ViewStyles;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import format.HexFormatter;

import pair.CreateCardPairFinishObserver;
import pair.CreateCardPairViewModel;
import pair.EditorActionListener;
import pair.InvokeCreateCardPairAction;
import pair.KeyboardToggleClickListener;
import pair.LoadingCompletionRunnable;
import pair.NfcAlertTouchListener;
import pair.NfcSettingsClickListener;
import pair.RetryClickListener;
import pair.SubmitClickListener;
import pair.TorchOffClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CreateCardPairActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Text from a plain-text NDEF record, set by the NFC fallback in runInBackground and read in
     * onPostExecute when no EMV card was parsed.
     */
    public String ndefText;
    /**
     * Historical bytes, or the hi-layer response, of the last connected ISO-DEP tag; used as the
     * key for the issuer lookup.
     */
    public byte[] historicalBytes;
    /**
     * Looked up lazily by showMode(1), so it stays null in the other modes, which is why
     * handleBack, onPause, onResume and onDestroy check it.
     */
    public DecoratedBarcodeView cameraPreview;
    /**
     * 1 is barcode scanning, 2 is NFC and 3 is manual entry; set from the "type" extra and again
     * by showMode, and it decides what the lifecycle methods start and stop.
     */
    public int pairType;
    public CreateCardPairViewModel viewModel;
    /**
     * Card draft taken from DataItemStore in launchMode 1 and handed to the view model as its
     * repository; null in other modes.
     */
    public CardDraft card;
    /**
     * Card label from the "card" extra in launchMode 2, used as the label of the saved card.
     */
    public String cardNumber;
    public c_2 permissionHelper;
    /**
     * From the "ActivityLaunchMode" extra: 1 hands results to viewModel.addCard, 2 saves them
     * through CardSaveHelper; it stays 0 if reading the extras fails.
     */
    public int launchMode;
    public LinearLayout barcodeContainer, nfcContainer, numberContainer,
            topHelpContainer, bottomHelpContainer;
    public RelativeLayout skipContainer;
    public TextView toolbarTitle, topHelpTextView, enterCardNumberTextView,
            cardNumberBottomHintTextView;
    public Button skipButton;
    public ImageButton flashButton;
    public EditText cardNumberEditText;
    public TextView cardNumberLimitTextView;
    public FloatingActionButton fab, keyboardFab;
    public RelativeLayout cardNotPairLayout;
    /**
     * Created in onCreate and recreated in onResume if missing; its adapter, pending intent and
     * tech filters drive NFC foreground dispatch.
     */
    public NfcForegroundHelper nfcHelper;
    public boolean enabled = true;
    /**
     * Set once NfcSettingsClickListener has opened the NFC settings, so it opens them only once.
     */
    public boolean scanned;
    /**
     * Shared with the EmvParser as its provider, so it must hold the connected IsoDep before a
     * read; its log is cleared before each read.
     */
    public final IsoDepTransceiver nfcState;
    public boolean pairing;
    /**
     * Kind of the pending value: the decimal barcode format code from scanListener, "CC" for an
     * EMV card, a tag's tech list as text, or "" in manual mode. onPairResult reads it.
     */
    public String resultValue;
    /**
     * Starts true to match the torch being switched on 750 ms after showMode(1); the flash button
     * flips it.
     */
    public boolean torchOn;
    public final String cameraPermission;
    public final BarcodeCallback scanListener;
    /**
     * One-shot guard: onCodeRead acts only while this is false. The text watcher also holds it
     * true while the number field has content.
     */
    public boolean resultHandled;
    /**
     * MIME type an NDEF_DISCOVERED intent must carry for its text record to be read.
     */
    public final String mimeType;

    /**
     * Initial state: torch on, no result value and resultHandled false, so the first read is
     * accepted.
     */
    public CreateCardPairActivity() {
        this.nfcState = new IsoDepTransceiver();
        this.pairing = false;
        this.resultValue = null;
        this.torchOn = true;
        this.cameraPermission = "android.permission.CAMERA";
        // Maps the ZXing format of each decoded result to the app's BarcodeFormat code, stores
        // that code as a decimal string in resultValue and then hands the decoded text to
        // onCodeRead.
        this.scanListener = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> points) {
            }

            @Override
            public void barcodeResult(BarcodeResult decodeResult) {
                final Result result = decodeResult.getResult();
                final String string;
                // A result without text is dropped and leaves resultValue as it was.
                if (result.getText() != null) {
                    switch (result.getBarcodeFormat()) {
                        case CODABAR:
                            string = String
                                    .valueOf(BarcodeFormat.CODABAR.toInt());
                            break;
                        case QR_CODE:
                            string = String.valueOf(BarcodeFormat.QR_CODE
                                    .toInt());
                            break;
                        case EAN_13:
                            string = String.valueOf(BarcodeFormat.EAN_13
                                    .toInt());
                            break;
                        case EAN_8:
                            string = String.valueOf(BarcodeFormat.EAN_8
                                    .toInt());
                            break;
                        case UPC_A:
                            string = String.valueOf(BarcodeFormat.UPC_A
                                    .toInt());
                            break;
                        case CODE_128:
                            string = String.valueOf(BarcodeFormat.CODE_128
                                    .toInt());
                            break;
                        case CODE_39:
                            string = String.valueOf(BarcodeFormat.CODE_39
                                    .toInt());
                            break;
                        case CODE_93:
                            string = String.valueOf(BarcodeFormat.CODE_93
                                    .toInt());
                            break;
                        case RSS_14:
                            string = String.valueOf(BarcodeFormat.RSS_14
                                    .toInt());
                            break;
                        case RSS_EXPANDED:
                            string = String
                                    .valueOf(BarcodeFormat.RSS_EXPANDED
                                            .toInt());
                            break;
                        // ZXing's ITF is recorded with the app's ITF9 code.
                        case ITF:
                            string = String.valueOf(BarcodeFormat.ITF9
                                    .toInt());
                            break;
                        case PDF_417:
                            string = String
                                    .valueOf(BarcodeFormat.PDF_417.toInt());
                            break;
                        case AZTEC:
                            string = String.valueOf(BarcodeFormat.AZTEC
                                    .toInt());
                            break;
                        case DATA_MATRIX:
                            string = String
                                    .valueOf(BarcodeFormat.DATA_MATRIX
                                            .toInt());
                            break;
                        case MAXICODE:
                            string = String.valueOf(BarcodeFormat.MAXICODE
                                    .toInt());
                            break;
                        case UPC_E:
                            string = String.valueOf(BarcodeFormat.UPC_E
                                    .toInt());
                            break;
                        case UPC_EAN_EXTENSION:
                            string = String
                                    .valueOf(BarcodeFormat.UPC_EAN_EXTENSION
                                            .toInt());
                            break;
                        // Any ZXing format not listed above is recorded with the AZTEC code.
                        default:
                            string = String.valueOf(BarcodeFormat.AZTEC
                                    .toInt());
                            break;
                    }
                    // resultValue has to be set before onCodeRead, because the alert it opens ends
                    // in onPairResult, which reads resultValue to tag the value as a barcode with
                    // its format.
                    resultValue = string;
                    onCodeRead(result.getText());
                }
            }

        };
        this.resultHandled = false;
        this.mimeType = "text/plain";
    }

    /**
     * Formats the bytes as hex with the "%02x " pattern, normalizes the text and matches it by
     * substring against each key of AtrDescriptions.descriptions.map. The value of the first key,
     * in the key set's iteration order, that contains the normalized hex is returned; a blank hex
     * string or no matching key gives null. The activity argument is not read.
     */
    public static Collection lookupIssuers(final CreateCardPairActivity createCardPairActivity,
                                           final byte[] array) {
        final String hex = HexFormatter.format("%02x ", array);
        final ValuesMap descriptions = AtrDescriptions.descriptions;
        if (StringHelper.isNotBlank(hex)) {
            final String key = StringHelper.normalize(hex);
            for (final String str : (Set<String>) descriptions.map.keySet()) {
                if (str.contains(key)) {
                    return (Collection) descriptions.map.get(str);
                }
            }
        }
        return null;
    }

    /**
     * Returns the text of the first well-known (TNF 1) RTD_TEXT record in the tag's cached NDEF
     * message, or null when the tag has no Ndef technology or no such record decodes.
     */
    public static String readNdefText(final CreateCardPairActivity createCardPairActivity, final Tag tag) {
        final Ndef value = Ndef.get(tag);
        String text = null;
        if (value == null) {
            return null;
        }
        for (final NdefRecord ndefRecord : value.getCachedNdefMessage().getRecords()) {
            if (ndefRecord.getTnf() == 1
                    && Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT)) {
                try {
                    // The status byte holds the text encoding and the language code length
                    final byte[] payload = ndefRecord.getPayload();
                    final byte status = payload[0];
                    final String encoding = (((0x80 & status) == 0x0) ? "UTF-8" : "UTF-16");
                    final int languageLength = status & 0x3F;
                    // Example: payload 02 'e' 'n' 'H' 'i' has status 0x02, so bit 7 is clear
                    // (UTF-8), the language code is 2 bytes and the text starts at index 3, giving
                    // "Hi". An unsupported encoding is swallowed and the next record is tried.
                    return new String(payload, languageLength + 1, payload.length - languageLength - 1, encoding);
                } catch (UnsupportedEncodingException ex) {
                }
            }
        }
        return text;
    }

    /**
     * Marks the value as coming from an EMV payment card by setting resultValue to "CC", then
     * hands the card number to onCodeRead like any other read value.
     */
    public static void onCreditCardRead(final CreateCardPairActivity activity, final EmvCard emvCard) {
        activity.resultValue = "CC";
        final DateFormat format = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
        final String number = emvCard.cardNumber;
        if (emvCard.expireDate != null) {
            format.format(emvCard.expireDate);
        }
        activity.onCodeRead(number);
    }

    /**
     * In launchMode 1 this calls viewModel.addCard with a null value and null format and returns
     * without calling handleBack; every other launch mode goes through handleBack.
     */
    public final void goBack() {
        if (this.launchMode == 1) {
            PermissionUtils.trackActivityLifecycle(this);
            viewModel.addCard(null, null);
            return;
        }
        handleBack();
    }

    /**
     * The single-scan mode and callback are set before the camera resumes, so the camera decodes
     * barcodes from its first frame. Any failure is swallowed and leaves the camera not scanning.
     */
    public final void startScanning() {
        try {
            final DecoratedBarcodeView preview = this.cameraPreview;
            final BarcodeCallback callback = this.scanListener;
            preview.decodeSingle(callback);
            this.cameraPreview.resume();
        } catch (Exception ex) {
        }
    }

    @Override
    public final void handleBack() {
        // The camera is paused and the keyboard hidden before the base class handles back; the
        // preview is null-checked because only barcode mode creates it.
        final DecoratedBarcodeView preview = this.cameraPreview;
        if (preview != null) {
            preview.pause();
        }
        AppUtils.hideKeyboardFromView(this, this.cardNumberEditText);
        super.handleBack();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(final Bundle bundle) {
        InjectionHelper.inject(this);
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_create_card_pair);

        this.permissionHelper = new c_2(this, new String[]{this.cameraPermission});
        this.nfcHelper = new NfcForegroundHelper(this);
        // Toolbar, launch extras and view model are set up in one try block. An exception, for
        // example from getExtras() returning null, silently skips the rest of the block, so
        // launchMode can stay 0 and viewModel stay null.
        try {
            final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            toolbar.setTitle(R.string.pair_card);
            this.setSupportActionBar(toolbar);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setHomeAsUpIndicator(ViewStyles.getBackArrow(this));
            this.launchMode = this.getIntent().getExtras().getInt("ActivityLaunchMode");
            ViewStyles.styleToolbar(this, null, AppUtils.getThemeColor(this));
            this.viewModel = new ViewModelProvider(this).get(CreateCardPairViewModel.class);
            // launchMode 1 takes the card draft from DataItemStore and launchMode 2 takes the
            // label from the "card" extra; other modes load neither.
            if (this.launchMode == 1 && this.getIntent() != null) {
                this.card = (CardDraft) DataItemStore.getInstance().take(this.getIntent());
            } else if (this.launchMode == 2 && this.getIntent() != null) {
                this.cardNumber = this.getIntent().getStringExtra("card");
            }
            // The draft, null outside launchMode 1, becomes the view model's repository before its
            // LiveData is observed.
            this.viewModel.repository = this.card;
            this.viewModel.statusEvent.observe(this, new ResultObserver(this, 1));
            this.viewModel.completed.observe(this, new CreateCardPairFinishObserver(this));
        } catch (Exception ex) {
        }
        AppUtils.applyWindowInsets(this);
        this.skipContainer = (RelativeLayout) this.findViewById(R.id.skipContainer);
        (this.toolbarTitle = (TextView) this
                .findViewById(R.id.toolbarTitle)).setText(R.string.pair_card);
        this.barcodeContainer = (LinearLayout) this
                .findViewById(R.id.barcodeContainer);
        this.nfcContainer = (LinearLayout) this
                .findViewById(R.id.nfcContainer);
        this.numberContainer = (LinearLayout) this
                .findViewById(R.id.numberContainer);
        this.topHelpContainer = (LinearLayout) this
                .findViewById(R.id.topHelpContainer);
        this.bottomHelpContainer = (LinearLayout) this
                .findViewById(R.id.bottomHelpContainer);
        this.topHelpTextView = (TextView) this
                .findViewById(R.id.topHelpTextView);
        this.enterCardNumberTextView = (TextView) this
                .findViewById(R.id.enterCardNumberTextView);
        this.cardNumberBottomHintTextView = (TextView) this
                .findViewById(R.id.cardNumberBottomHintTextView);
        this.flashButton = (ImageButton) this
                .findViewById(R.id.flashButton);
        this.cardNotPairLayout = (RelativeLayout) this
                .findViewById(R.id.cardNotPairLayout);
        // The "type" extra defaults to 1 and maps 1 to barcode (1), 2 to NFC (2) and any other
        // value to manual entry (3); for example, type 7 gives pairType 3.
        final int type = this.getIntent().getIntExtra("type", 1);
        int selectedType = 2;
        if (type == 1) {
            selectedType = 1;
        } else if (type != 2) {
            selectedType = 3;
        }
        this.pairType = selectedType;
        (this.fab = (FloatingActionButton) this.findViewById(R.id.fab))
                .setOnClickListener(new SubmitClickListener(this));
        (this.keyboardFab = (FloatingActionButton) this.findViewById(R.id.keyboardFab))
                .setOnClickListener(new KeyboardToggleClickListener(this));
        // Barcode mode starts the camera now if the camera permission is held, and otherwise sets
        // up a permission request with InvokeCreateCardPairAction; showMode below also starts
        // scanning when the permissions are held.
        if (this.pairType == 1) {
            if (PermissionUtils.hasAllPermissions(this, new String[]{this.cameraPermission})) {
                this.startScanning();
            } else {
                PermissionUtils.setupPermissionRequest(this, this.permissionHelper, new InvokeCreateCardPairAction(this));
            }
        }
        // showMode must run after fab, keyboardFab, flashButton and the containers are bound,
        // because it sets their visibility and listeners and would fail on null views.
        this.showMode(this.pairType);
        this.skipButton = (Button) this.findViewById(R.id.skipButton);
        if (AppUtils.isRussianLocale()) {
            // The text is 11dp in the Russian locale, as on the card-type screen.
            this.skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
        }
        this.skipButton.setOnClickListener(new RetryClickListener(this));
        this.cardNumberLimitTextView = (TextView) this.findViewById(R.id.cardNumberLimitTextView);
        (this.cardNumberEditText = (EditText) this.findViewById(R.id.cardNumberEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable)  {
            }

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2,
                                          final int n3) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The counter shows 25 minus the current length, so 7 typed characters show 18; it
                // only displays the count and does not limit input.
                CreateCardPairActivity.this.cardNumberLimitTextView.setText(String.valueOf(25 - CreateCardPairActivity.this.cardNumberEditText.getText().length()));
                // Any text sets resultHandled, so onCodeRead ignores barcode or NFC reads while
                // the field has content; clearing the field sets it back to false and reads are
                // accepted again.
                if (CreateCardPairActivity.this.cardNumberEditText.getText() != null && CreateCardPairActivity.this.cardNumberEditText.getText().length() > 0) {
                    CreateCardPairActivity.this.resultHandled = true;
                    try {
                        // The skip option and its decoration are hidden once typing starts.
                        CreateCardPairActivity.this.skipButton.setVisibility(View.GONE);
                        ((ImageView) CreateCardPairActivity.this.findViewById(R.id.vImg)).setVisibility(View.GONE);
                        CreateCardPairActivity.this.findViewById(R.id.separator).setVisibility(View.GONE);
                    } catch (Exception ex) {
                    }
                    return;
                }
                CreateCardPairActivity.this.resultHandled = false;
            }
        });
        this.cardNumberEditText.setOnEditorActionListener(new EditorActionListener(this));
        final Button enterManuallyButton = (Button) this.findViewById(R.id.enterManuallyButton);
        ViewStyles.setImageBorder(enterManuallyButton);
        enterManuallyButton.setOnClickListener(new TorchOffClickListener(this));
        this.cardNotPairLayout.setOnTouchListener(new NfcAlertTouchListener(this));
        if (AppUtils.isRtl()) {
            // Gravity.LEFT keeps numbers left-aligned in right-to-left layouts.
            this.cardNumberEditText.setGravity(Gravity.LEFT);
            this.fab.setImageResource(R.drawable.next_arrow_rtl);
        }
        // Barcode mode gets barcode wording for the manual field and mode 3 gets card-number
        // wording; NFC mode keeps the layout's own texts.
        final int pairType = this.pairType;
        if (pairType != 1) {
            if (pairType == 3) {
                this.enterCardNumberTextView.setText((CharSequence) this.getString(R.string.enter_card_number));
                this.cardNumberBottomHintTextView.setText((CharSequence) this.getString(R.string.card_number_bottom_hint));
            }
        } else {
            this.enterCardNumberTextView.setText((CharSequence) this.getString(R.string.enter_barcode_number));
            this.cardNumberBottomHintTextView.setText((CharSequence) this.getString(R.string.barcode_number_bottom_hint));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only barcode mode creates the preview, so it is paused only if it exists.
        if (this.cameraPreview != null) {
            this.cameraPreview.pause();
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Foreground dispatch, enabled in onResume for NFC mode, delivers scanned tags here; an
        // intent without a tag extra is ignored.
        final Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
        if (tag != null) {
            // The task reads the tag in runInBackground and reports through failed, emvCard and
            // tagId to onPostExecute; a tagId of -1 means no id was read.
            new CardTask() {
                public IsoDep isoDep;
                public EmvCard emvCard;
                public boolean failed;
                public ProgressDialog progressDialog;
                public Long tagId;

                @Override
                public final void runInBackground() {
                    final CreateCardPairActivity activity = CreateCardPairActivity.this;
                    final IsoDepTransceiver transceiver = activity.nfcState;
                    // IsoDep.get returns null for tags without ISO-DEP support, which sends them
                    // to the id-only branch below.
                    this.isoDep = IsoDep.get(tag);
                    final Long noId = this.tagId = -1L;
                    final IsoDep isoDep = this.isoDep;
                    if (isoDep != null) {
                        this.failed = false;
                        try {
                            try {
                                isoDep.connect();
                                final IsoDep connected = this.isoDep;
                                byte[] historicalBytes;
                                if (connected.isConnected()) {
                                    // Historical bytes come from NFC-A tags; for NFC-B tags
                                    // Android returns null here, and the hi-layer response is used
                                    // instead.
                                    historicalBytes = connected.getHistoricalBytes();
                                    if (historicalBytes == null) {
                                        historicalBytes = connected.getHiLayerResponse();
                                    }
                                } else {
                                    historicalBytes = null;
                                }
                                activity.historicalBytes = historicalBytes;
                                // The parser talks to the card through the shared transceiver, so
                                // the transceiver must hold this connection before readCard runs.
                                transceiver.isoDep = this.isoDep;
                                final EmvParser parser = new EmvParser();
                                parser.provider = transceiver;
                                parser.contactless = true;
                                parser.card = new EmvCard();
                                final EmvCard readCard = parser.readCard();
                                this.emvCard = readCard;
                                // Only a card with a parsed application counts as an EMV read and
                                // gets issuer descriptions; otherwise emvCard is cleared and the
                                // tag is identified by its id.
                                if (readCard != null && readCard.application != null) {
                                    readCard.issuers = CreateCardPairActivity.lookupIssuers(activity, activity.historicalBytes);
                                } else {
                                    this.emvCard = null;
                                    // Example: id bytes 04 A1 B2 C3 give tagId 0x04A1B2C3 =
                                    // 77705923. Bytes past the fourth are ignored, and an id
                                    // shorter than four bytes throws, which restores -1 and marks
                                    // the read as failed.
                                    final byte[] id = tag.getId();
                                    try {
                                        // First four id bytes as an unsigned big-endian number
                                        this.tagId = (long) (id[3] & 0xff) | (id[2] & 0xff) << 8 | (id[1] & 0xff) << 16
                                                | (long) (id[0] & 0xff) << 24;
                                        // For a plain tag, resultValue holds its technology list
                                        // as text, such as "[android.nfc.tech.IsoDep,
                                        // android.nfc.tech.NfcA]".
                                        activity.resultValue = Arrays.toString(tag.getTechList());
                                    } catch (Exception ex) {
                                        this.tagId = noId;
                                        activity.resultValue = "";
                                        this.failed = true;
                                    }
                                }
                            } catch (IOException ex) {
                                // An I/O error while connecting or talking to the card marks the
                                // read as failed and leaves the rescue to the NDEF fallback below.
                                this.failed = true;
                            }
                        } finally {
                            // closeQuietly runs on every path, including after an exception, and
                            // suppresses any error from closing.
                            IOUtils.closeQuietly(this.isoDep);
                        }
                    } else {
                        // A tag without IsoDep starts as failed even when its id is read; the
                        // check below clears the failure once tagId is positive.
                        this.failed = true;
                        try {
                            final byte[] id = tag.getId();
                            this.tagId = (long) (id[3] & 0xff) | (id[2] & 0xff) << 8 | (id[1] & 0xff) << 16
                                    | (long) (id[0] & 0xff) << 24;
                            activity.resultValue = Arrays.toString(tag.getTechList());
                        } catch (Exception ex) {
                            this.tagId = noId;
                        }
                    }
                        // Any failure so far retries the tag as NDEF. Finding text or a tag id
                        // clears the failure, so it is used as the result.
                        if (this.failed) {
                            // Fall back to a plain text NDEF record on the tag
                            try {
                                final String action = intent.getAction();
                                // NDEF_DISCOVERED intents are read only when their MIME type is
                                // text/plain, and TECH_DISCOVERED intents only when the tag lists
                                // the Ndef technology. Any other action leaves ndefText untouched.
                                if ("android.nfc.action.NDEF_DISCOVERED".equals(action)) {
                                    final String type = intent.getType();
                                    if (activity.mimeType.equals(type)) {
                                        activity.ndefText = CreateCardPairActivity.readNdefText(activity,
                                                (Tag) intent.getParcelableExtra("android.nfc.extra.TAG"));
                                    }
                                } else if ("android.nfc.action.TECH_DISCOVERED".equals(action)) {
                                    final Tag extraTag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
                                    final String[] techList = extraTag.getTechList();
                                    final String ndefName = Ndef.class.getName();
                                    for (final String tech : techList) {
                                        if (ndefName.equals(tech)) {
                                            activity.ndefText = CreateCardPairActivity.readNdefText(activity, extraTag);
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                this.failed = true;
                                activity.ndefText = null;
                            }
                            // Example: a tag without IsoDep, with id 04 A1 B2 C3 and no NDEF text,
                            // ends with failed false and tagId 77705923, so it is reported as a
                            // read.
                            if (activity.ndefText != null || this.tagId > 0L) {
                                this.failed = false;
                            }
                        }
                }

                // Results are chosen in this order: an EMV card number, the locked-card alert,
                // NDEF text, then the tag id; a failed read shows the communication error alert
                // instead. An EMV card with no number that is not locked produces nothing.
                @Override
                public final void onPostExecute(final Object o) {
                    final boolean readFailed;
                    try {
                        // The progress dialog is dismissed first; if that throws, the method
                        // returns without reporting any result.
                        final Dialog dialog = this.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            this.progressDialog.dismiss();
                        }
                        readFailed = this.failed;
                    } catch (Exception ex) {
                        return;
                    }
                    final CreateCardPairActivity activity = CreateCardPairActivity.this;
                    try {
                        if (!readFailed) {
                            final EmvCard readCard = this.emvCard;
                            if (readCard != null) {
                                if (StringHelper.isNotBlank(readCard.cardNumber)) {
                                    CreateCardPairActivity.onCreditCardRead(activity, this.emvCard);
                                    return;
                                }
                                if (this.emvCard.nfcLocked) {
                                    final String message = activity.getString(R.string.nfc_locked);
                                    AlertDialogHelper.getInstance().showDialog(activity, null, message, null);
                                    return;
                                }
                            } else {
                                final String text = activity.ndefText;
                                if (text != null) {
                                    activity.onCodeRead(text);
                                    return;
                                }
                                if (this.tagId > 0L) {
                                    activity.onCodeRead(String.valueOf(this.tagId));
                                    return;
                                }
                            }
                        } else {
                            final String message = activity.getString(R.string.error_communication_nfc);
                            AlertDialogHelper.getInstance().showDialog(activity, null, message, null);
                        }
                    } catch (Exception ex) {
                    }
                }

                // Clears the transceiver's log before each read, then shows a non-cancelable
                // indeterminate progress dialog, creating it on first use. A failure to create it
                // is swallowed, and the read still runs.
                @Override
                public final void onPreExecute() {
                    super.onPreExecute();
                    final CreateCardPairActivity activity = CreateCardPairActivity.this;
                    activity.nfcState.log.setLength(0);
                    final Dialog dialog = this.progressDialog;
                    if (dialog == null) {
                        try {
                            this.progressDialog = ProgressDialog.show(activity,
                                    activity.getString(R.string.card_reading),
                                    activity.getString(R.string.card_reading_desc), true, false);
                        } catch (Exception ex) {
                        }
                        return;
                    }
                    dialog.show();
                }
            }.execute(new Void[0]);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // handleBack runs for this item id, and every item is still passed to the base class,
        // whose result is returned.
        if (menuItem.getItemId() == 16908332) {
            this.handleBack();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // NFC mode stops foreground dispatch here, since Android requires it to be disabled before
        // the activity leaves the foreground. Barcode mode clears the keep-screen-on flag and
        // pauses the camera, and manual mode needs nothing.
        if (this.pairType == 2) {
            final NfcForegroundHelper nfcHelper = this.nfcHelper;
            if (nfcHelper != null) {
                try {
                    if (nfcHelper.adapter != null) {
                        nfcHelper.adapter.disableForegroundDispatch(nfcHelper.activity);
                    }
                } catch (Exception ex) {
                }
            }
        } else {
            try {
                if (this.pairType == 1) {
                    // FLAG_KEEP_SCREEN_ON is set in onResume only while scanning barcodes.
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (this.cameraPreview != null) {
                        this.cameraPreview.pause();
                    }
                }
            } catch (Exception ex2) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.pairType == 2) {
            boolean hasNfc;
            try {
                // An UnsupportedOperationException from getDefaultAdapter is treated the same as
                // having no adapter.
                hasNfc = NfcAdapter.getDefaultAdapter(this) != null;
            } catch (UnsupportedOperationException ex) {
                hasNfc = false;
            }
            // Without an NFC adapter, the alert's button goes to RetryClickListener and the method
            // returns before foreground dispatch is enabled.
            if (!hasNfc) {
                final String title = this.getString(R.string.nfc);
                final String message = this.getResources().getString(R.string.nfc_not_found);
                new Alert.AlertBuilder(this).setAlertStyle(Alert.AlertStyle.AlertStyleTitleMessageButton)
                        .setTitle(title).setMessage(message).setMessageTextViewGravity(Gravity.CENTER)
                        .setPositveButtonText(this.getResources().getString(R.string.ok))
                        .setCancelable(false).setOnPositiveOnClickListener(new RetryClickListener(this)).build().show();
                return;
            }
            boolean nfcEnabled;
            try {
                final NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(this);
                if (defaultAdapter != null) {
                    nfcEnabled = defaultAdapter.isEnabled();
                } else {
                    nfcEnabled = false;
                }
            } catch (UnsupportedOperationException ex) {
                nfcEnabled = false;
            }
            // With NFC switched off, the alert's button goes to NfcSettingsClickListener, and
            // foreground dispatch is still enabled below.
            if (!nfcEnabled) {
                final String title = this.getString(R.string.nfc);
                final String message = this.getResources().getString(R.string.enable_nfc);
                new Alert.AlertBuilder(this).setAlertStyle(Alert.AlertStyle.AlertStyleTitleMessageButton)
                        .setTitle(title).setMessage(message).setMessageTextViewGravity(Gravity.CENTER)
                        .setPositveButtonText(this.getResources().getString(R.string.ok))
                        .setCancelable(false).setOnPositiveOnClickListener(new NfcSettingsClickListener(this)).build().show();
            }
            // The helper is recreated if missing. Enabling foreground dispatch with its tech
            // filters sends tags found while this screen is in front to onNewIntent.
            if (this.nfcHelper == null) {
                this.nfcHelper = new NfcForegroundHelper(this);
            }
            final NfcForegroundHelper currentHelper = this.nfcHelper;
            try {
                if (currentHelper.adapter != null) {
                    currentHelper.adapter.enableForegroundDispatch(currentHelper.activity, currentHelper.pendingIntent, NfcForegroundHelper.TECH_FILTERS, NfcForegroundHelper.TECH_LISTS);
                }
            } catch (Exception ex) {
            }
        } else if (this.pairType == 1) {
            try {
                // Barcode mode keeps the screen on while scanning and resumes the camera only when
                // the camera permissions are held; onPause clears the flag again.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (this.cameraPreview != null && PermissionUtils.hasAllPermissions(this, AppUtils.CAMERA_PERMISSIONS)) {
                    this.cameraPreview.resume();
                }
            } catch (Exception ex2) {
            }
        }
    }

    /**
     * launchMode 1 hands the value and its format to the view model. launchMode 2 appends a
     * presentation of the pair type to the card and saves it. Other modes do nothing.
     */
    public final void onPairResult(final String string) {
        final int launchMode = this.launchMode;
        if (launchMode == 1) {
            this.viewModel.addCard(string, resultValue);
            return;
        }
        if (launchMode == 2) {
            final CreateCardPairViewModel viewModel = this.viewModel;
            final String cardNumber = this.cardNumber;
            final String resultValue = this.resultValue;
            // pendingCards is the view model's own list: the new presentation is appended to it
            // and the same list becomes the cards to save, so any items already in it are saved
            // too.
            final ArrayList<PresentationItem> presentations = viewModel.pendingCards;
            // A null value adds no presentation, but the save below still runs with the list as it
            // is.
            if (string != null) {
                final PresentationItem presentationItem = new PresentationItem();
                presentationItem.content = string;
                // An NFC read gives an NFC presentation. Otherwise a non-empty resultValue marks a
                // scanned barcode; the empty string set by manual mode gives a NUMBER presentation.
                if (this.pairType == 2) {
                    presentationItem.type = PresentationType.NFC;
                } else if (!TextChecks.isNullOrEmpty(resultValue)) {
                    presentationItem.type = PresentationType.BARCODE;
                    try {
                        // resultValue holds the decimal format code from scanListener, so "8"
                        // gives formatCode 8; a non-numeric value prints a stack trace and leaves
                        // formatCode unchanged.
                        presentationItem.formatCode = Integer.parseInt(resultValue);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    presentationItem.type = PresentationType.NUMBER;
                }
                presentations.add(presentationItem);
            }
            // The label is the card number passed in the "card" extra.
            final CardSaveHelper.InsertParams params = new CardSaveHelper.InsertParams();
            params.label = cardNumber;
            params.cards = presentations;
            final CardSaveHelper saveHelper = new CardSaveHelper();
            final InsertCardCallable callable = new InsertCardCallable(saveHelper, params);
            // The callable builds the insert; it runs on the io scheduler, and its result is
            // delivered on the main thread.
            final Completable subscribed = Completable.defer(() -> (Completable) callable.call()).subscribeOn(Schedulers.io());
            final Scheduler mainScheduler = AndroidSchedulers.mainThread();
            final Completable observed = subscribed.observeOn(mainScheduler);
            final LoadingCompletionRunnable saveConsumer = new LoadingCompletionRunnable(viewModel);
            // An error switches the view model's loading flag off; success runs
            // LoadingCompletionRunnable with the view model.
            final CallbackCompletableObserver observer = new CallbackCompletableObserver(error -> viewModel.loading.setValue(false), saveConsumer);
            observed.subscribe(observer);
            // The observer is registered with the view model, so the pending save is tied to it.
            viewModel.addDisposable(observer);
        }
    }

    /**
     * Records the mode in pairType and shows its controls: 1 shows the camera and help texts, 2
     * shows the NFC instructions, and any other value shows number entry with both buttons.
     */
    public final void showMode(final int n) {
        this.pairType = n;
        // launchMode 1 also shows the skip container and the toolbar title.
        if (this.launchMode == 1) {
            this.skipContainer.setVisibility(View.VISIBLE);
            this.toolbarTitle.setVisibility(View.VISIBLE);
        }
        if (n == 1) {
            this.fab.setVisibility(View.GONE);
            this.keyboardFab.setVisibility(View.GONE);
            this.topHelpContainer.setVisibility(View.VISIBLE);
            this.barcodeContainer.setVisibility(View.VISIBLE);
            this.bottomHelpContainer.setVisibility(View.VISIBLE);
            this.topHelpTextView.setText((CharSequence) this.getString(R.string.barcode_instructions));
            this.nfcContainer.setVisibility(View.GONE);
            this.numberContainer.setVisibility(View.GONE);
            // The preview is looked up once and kept, so later calls reuse the same view.
            if (this.cameraPreview == null) {
                this.cameraPreview = (DecoratedBarcodeView) this.findViewById(R.id.camera);
            }
            this.cameraPreview.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory());
            final DecoratedBarcodeView cameraPreview = this.cameraPreview;
            // The torch is switched on 750 ms later through a Handler on the calling thread's
            // looper, which matches torchOn starting as true.
            new Handler().postDelayed(() -> cameraPreview.getBarcodeView().setTorch(true), 750L);
            if (this.cameraPreview.getVisibility() == 8) {
                this.cameraPreview.setVisibility(View.VISIBLE);
            }
            if (PermissionUtils.hasAllPermissions(this, AppUtils.CAMERA_PERMISSIONS)) {
                this.startScanning();
            }
            // Each tap flips torchOn: switching off is immediate, while switching on waits 750 ms
            // as at startup. Every showMode(1) call sets a new listener that replaces the previous
            // one.
            this.flashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    try {
                        if (CreateCardPairActivity.this.torchOn) {
                            CreateCardPairActivity.this.torchOn = false;
                            CreateCardPairActivity.this.flashButton.setImageResource(R.drawable.flash_icon);
                            CreateCardPairActivity.this.cameraPreview.getBarcodeView().setTorch(false);
                        } else {
                            CreateCardPairActivity.this.torchOn = true;
                            CreateCardPairActivity.this.flashButton.setImageResource(R.drawable.flash_icon_selected);
                            final DecoratedBarcodeView preview = CreateCardPairActivity.this.cameraPreview;
                            new Handler().postDelayed(() -> preview.getBarcodeView().setTorch(true), 750L);
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        } else if (n == 2) {
            // NFC mode pans the window for the keyboard instead of resizing it and hides the
            // barcode and manual-entry controls.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            this.flashButton.setVisibility(View.GONE);
            this.fab.setVisibility(View.GONE);
            this.keyboardFab.setVisibility(View.GONE);
            this.topHelpContainer.setVisibility(View.VISIBLE);
            this.nfcContainer.setVisibility(View.VISIBLE);
            this.topHelpTextView.setText((CharSequence) this.getString(R.string.nfc_instructions));
            this.numberContainer.setVisibility(View.GONE);
            this.barcodeContainer.setVisibility(View.GONE);
            this.bottomHelpContainer.setVisibility(View.GONE);
        } else {
            this.flashButton.setVisibility(View.GONE);
            // The empty resultValue marks a typed number, so onPairResult stores it as a NUMBER
            // presentation.
            this.resultValue = "";
            this.fab.setVisibility(View.VISIBLE);
            this.keyboardFab.setVisibility(View.VISIBLE);
            this.topHelpContainer.setVisibility(View.GONE);
            this.nfcContainer.setVisibility(View.GONE);
            this.barcodeContainer.setVisibility(View.GONE);
            this.bottomHelpContainer.setVisibility(View.GONE);
            this.numberContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first value is acted on, because resultHandled stays true afterwards; in the shown
     * code, only emptying the number field resets it. In barcode mode the torch is turned off
     * before the alert.
     */
    public final void onCodeRead(final String s) {
        if (!this.resultHandled) {
            this.resultHandled = true;
            if (this.pairType == 1) {
                this.cameraPreview.getBarcodeView().setTorch(false);
            }
            this.showSuccessAlert(s);
        }
    }

    /**
     * The value is shown as the alert title. Confirming calls
     * PermissionUtils.trackActivityLifecycle and then onPairResult, and a cancel calls
     * onPairResult directly, so both paths pass the same value.
     */
    public final void showSuccessAlert(final String title) {
        final boolean nfc = this.pairType == 2;
        // The alert style depends on whether the value came from NFC or a barcode.
        new Alert.AlertBuilder(this)
                .setAlertStyle(nfc ? Alert.AlertStyle.AlertStylePairSuccessNFC
                        : Alert.AlertStyle.AlertStylePairSuccessBarcode).setTitle(title).setMessageTextViewGravity(Gravity.CENTER)
                .setCancelable(false).setOnPositiveOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final CreateCardPairActivity activity = CreateCardPairActivity.this;
                        PermissionUtils.trackActivityLifecycle(activity);
                        activity.onPairResult(title);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialogInterface) {
                        CreateCardPairActivity.this.onPairResult(title);
                    }
                }).build().show();
    }
}
