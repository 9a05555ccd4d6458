/*
 * Shows one of several account-setting screens in a single activity, picked by the integer "type"
 * extra. onCreate inflates the matching layout into frameLayout, sets the toolbar title and save
 * button, and wires listeners that write preferences, update the account or send API requests. The
 * quick-card screen keeps a dirty flag and a CardSelectionAdapter map of selected card uids, and
 * saves them through CardMenuState when the screen is paused or left with back. The wallet-lock
 * screen works with PinActivity and system settings through onActivityResult. It uses
 * awaitingPinResult and ignoreSwitchChange so that switch changes made by code do not start those
 * flows again. ColorGridAdapter draws the theme color swatches and applies the touched one as the
 * accent color.
 */
package com.melnenix.android.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.core.ApiCallback;
import com.melnenix.android.core.ApiRequest;
import com.melnenix.android.core.Card;
import com.melnenix.android.core.UserStats;
import com.melnenix.android.managers.AppState;
import com.melnenix.android.managers.AppStateManager;
import com.melnenix.android.managers.AccountManager2;
import com.melnenix.android.managers.AppearancePrefs;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.managers.FingerprintManager;
import com.melnenix.android.managers.security.SecureStorage;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.DateFormatter;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.utils.callbacks.DatePickedListener;
import com.melnenix.android.utils.ask.PermissionRequest;
import com.melnenix.android.utils.floatingcardsmenu.CardMenuState;
import com.melnenix.android.views.SecurityDialog;
import com.melnenix.android.views.loader.LoaderDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountValuesActivity extends BaseActivity {

    //screen types, passed in the "type" extra
    private static int TYPE_HISTORY_ALT = 8;
    /**
     * Screen codes compared with the "type" extra in onCreate. A value that matches no branch,
     * such as the default 0, gets only the shared toolbar setup, so a new screen needs both a code
     * and a branch.
     */
    private static int TYPE_THIRD_PARTY_ACCESS = 9;
    private static int TYPE_LOCATION = 10;
    private static int TYPE_THEME = 11;
    private static int TYPE_APPEARANCE = 12;
    private static int TYPE_FEATURE_REQUEST = 14;

    //activity request codes
    private static int OVERLAY_PERMISSION_REQUEST = 12345;
    /**
     * Request codes for startActivityForResult. onActivityResult tells them apart from the literal
     * codes 11 and 21 used to start PinActivity, so every code must differ from the others or a
     * result would reach the wrong branch.
     */
    private static int FINGERPRINT_SETTINGS_REQUEST = 5555;

    /**
     * The only public screen code here, so other classes can open the quick-card screen by value.
     * onPause and onBackPressed also test for it to decide whether the quick-card save path
     * applies.
     */
    public static int TYPE_QUICK_CARD = 3;
    private static int TYPE_PERSONAL_DETAILS = 999;
    private static int TYPE_PASSWORD = 1;
    private static int TYPE_HOME_SCREEN = 4;
    private static int TYPE_WALLET_LOCK = 5;
    private static int TYPE_ENCRYPTION = 6;
    private static int TYPE_HISTORY = 7;

    /**
     * Read once in onCreate from the "type" extra, and 0 when the extra is absent. The lifecycle
     * methods below read it again to pick their quick-card behaviour.
     */
    int type;

    Toolbar toolbar;
    SwitchCompat notificationSwitch;
    SwitchCompat pinSwitch;
    SwitchCompat fingerprintSwitch;

    EditText firstNameField, lastNameField;
    UserStats userStats;

    //quickcard prefs
    TextView cardsToShowText;
    SwitchCompat homeScreenSwitch;
    ListView cardsListView;
    CardSelectionAdapter cardAdapter;

    //theme, accent color
    GridView gridView;
    ColorGridAdapter colorAdapter;

    /**
     * Set just before onActivityResult reverts pinSwitch after a PinActivity that did not succeed.
     * The pin listener then skips that one change made by code instead of launching PinActivity
     * again, and clears the flag as it skips.
     */
    boolean ignoreSwitchChange = false;
    /**
     * True while PinActivity was opened from the fingerprint flow. While it is set, the pin
     * listener ignores every change, so turning pinSwitch on after a PIN is created does not start
     * a second PinActivity.
     */
    boolean awaitingPinResult = false;
    /**
     * Created on the first showLoader call and reused after that. It stays null until then, which
     * is why hideLoader checks it.
     */
    LoaderDialog loader = null;

    //whether the quick card prefs have been changed
    private boolean dirty = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_values);
        type = getIntent().getIntExtra("type", 0);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().b(true);
        getSupportActionBar().a(true);
        getSupportActionBar().c(false);

        // The device accent color is applied to the toolbar first. The report screen may theme it
        // again later from the selected card.
        String accentColor = DeviceUtils.getAccentColor(this);
        ViewUtils.applyToolbarTheme(this, toolbar, accentColor);

        TextView title = toolbar.findViewById(R.id.toolbarTitle);
        Button saveBtn = toolbar.findViewById(R.id.save);

        // Holds the save button. Each branch sets its visibility, except history, which leaves the
        // visibility from the layout.
        RelativeLayout saveContainer = toolbar.findViewById(R.id.saveContainer);

        getSupportActionBar().b(ViewUtils.getPrimaryColor(this));
        FrameLayout frameLayout = findViewById(R.id.frameLayout);

        // Personal details: the names are filled from SecureStorage at once. Gender and birth date
        // appear only after AccountManager2.loadAccount calls back, and that callback also hides
        // the progress view.
        if (type == TYPE_PERSONAL_DETAILS) {
            if (DeviceUtils.isTablet() || DeviceUtils.isSmallScreen()) {
                saveBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            saveContainer.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.account_settings_personal_details));
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.edit_multiple_values, frameLayout, true);
            String fName = SecureStorage.store.getString("FirstName");
            firstNameField = findViewById(R.id.fnEditText);
            // A name is formatted and shown only when it is stored and non-empty. Otherwise the
            // field keeps its layout default.
            if (fName != null && fName.length() > 0) {
                fName = DeviceUtils.formatName(fName);
                firstNameField.setText(fName);
            }

            String lastName = SecureStorage.store.getString("LastName");
            lastNameField = findViewById(R.id.lnEditText);
            if (lastName != null && lastName.length() > 0) {
                lastName = DeviceUtils.formatName(lastName);
                lastNameField.setText(lastName);
            }

            // Both fields follow the layout direction, so in RTL locales the names align to the
            // right.
            if (DeviceUtils.isRtl()) {
                firstNameField.setGravity(Gravity.RIGHT);
                lastNameField.setGravity(Gravity.RIGHT);
            } else {
                firstNameField.setGravity(Gravity.LEFT);
                lastNameField.setGravity(Gravity.LEFT);
            }

            AccountManager2.loadAccount(new AccountManager2.AccountListener() {
                @Override
                public void onAccountLoaded(UserStats userStats) {
                    try {
                        // Works on a copy of the loaded stats, so edits to gender, birth date and
                        // name stay local until saveName sends them. saveName needs this field,
                        // which stays null until this callback has run.
                        AccountValuesActivity.this.userStats = new UserStats(userStats);
                        findViewById(R.id.progressContainer).setVisibility(View.GONE);
                        findViewById(R.id.genderContainer).setVisibility(View.VISIBLE);
                        findViewById(R.id.dobContainer).setVisibility(View.VISIBLE);
                        //add M/F spinners
                        Spinner gender = findViewById(R.id.spinnerGender);
                        gender.setEnabled(true);

                        // Spinner positions map to gender: 0 is male and 1 is female. The listener
                        // below and the initial selection use the same mapping.
                        String[] items = new String[]{getString(R.string.male), getString(R.string.female)};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AccountValuesActivity.this, R.layout.spinner_dropdown_item, items);
                        gender.setAdapter(adapter);
                        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    AccountValuesActivity.this.userStats.isMale = true;
                                } else {
                                    AccountValuesActivity.this.userStats.isMale = false;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        // The selection is set after the listener is attached. Any listener call
                        // it triggers writes the same isMale value back, so nothing changes.
                        int pos = (AccountValuesActivity.this.userStats.isMale) ? 0 : 1;
                        gender.setSelection(pos);

                        final AppCompatEditText dob = findViewById(R.id.dobEditText);
                        try {
                            // An unfocusable but clickable field keeps the keyboard closed, and
                            // the click listener opens the date picker instead. If the birth date
                            // fails to format, the catch leaves the field unset.
                            dob.setFocusable(false);
                            dob.setClickable(true);
                            String dt = DateFormatter.format(userStats.dateOfBirth);
                            dob.setText(dt);
                        } catch (Exception e) {
                        }
                        dob.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDatePicker(dob);
                            }
                        });
                    } catch (final Exception e) {
                    }
                }
            });

            saveBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // Both names must be non-empty. A failing check only shows a toast and
                        // keeps the screen open. When both pass, saveName runs and the activity
                        // finishes.
                        if (firstNameField.getText().toString().length() < 1) {
                            Toast.makeText(AccountValuesActivity.this, getString(R.string.enter_first_name), Toast.LENGTH_SHORT).show();
                        } else if (lastNameField.getText().toString().length() < 1) {
                            Toast.makeText(AccountValuesActivity.this, getString(R.string.enter_last_name), Toast.LENGTH_SHORT).show();
                        } else {
                            saveName(firstNameField.getText().toString(), lastNameField.getText().toString());
                            finish();
                        }
                    } catch (final Exception e) {
                    }
                }
            });
        } else if (type == TYPE_PASSWORD) {
            // Password: the save button validates the input locally and then hands off to
            // changePassword, which finishes the activity only when the API call succeeds.
            saveContainer.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.account_settings_password));
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.edit_pw, frameLayout, true);

            final EditText oldPw = (EditText) findViewById(R.id.editTextOldPw);
            final EditText newPw = (EditText) findViewById(R.id.editTextNewPw);
            final EditText confirmNewPw = (EditText) findViewById(R.id.editTextConfirmNewPw);

            saveBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The checks run in order: old length, new length, then new equals
                    // confirmation. Only the first failing rule is reported. For example, with a
                    // minimum of 6, a 5-character old password is rejected before the new one is
                    // looked at.
                    if (oldPw.getText().toString().length() < AppConstants.MIN_PASSWORD_LENGTH) {
                        Toast.makeText(AccountValuesActivity.this, getResources().getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
                    } else if (newPw.getText().toString().length() < AppConstants.MIN_PASSWORD_LENGTH) {
                        Toast.makeText(AccountValuesActivity.this, getResources().getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
                    } else if (!newPw.getText().toString().equals(confirmNewPw.getText().toString())) {
                        Toast.makeText(AccountValuesActivity.this, getResources().getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
                    } else {
                        changePassword(oldPw.getText().toString(), newPw.getText().toString());
                    }
                }
            });
        } else if (type == TYPE_QUICK_CARD) {
            // Quick card: the two switches write their status to CardMenuState at once. Card
            // choices collect in the adapter, and dirty marks that they must be saved on pause or
            // back.
            saveContainer.setVisibility(View.GONE);
            title.setText(getResources().getString(R.string.account_settings_quick_card));

            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.quick_card_prefs, frameLayout, true);

            //must have cards to use this screen
            try {
                // With no cards, or if reading them throws a NullPointerException, a dialog that
                // finishes the activity is shown and setup stops here. cardAdapter, the switches
                // and cardsToShowText are then left unset.
                if (AppStateManager.getInstance().getCards() == null ||
                        AppStateManager.getInstance().getCards().size() == 0) {
                    showNoCardsDialog();
                    return;
                }
            } catch (NullPointerException e) {
                showNoCardsDialog();
                return;
            }

            //get list of melnenix cards
            ArrayList<Card> cards = new ArrayList<>();
            // The adapter gets a new list, so its row order matches the AppStateManager card order
            // at this moment.
            cards.addAll(AppStateManager.getInstance().getCards());
            //retrieve previous selection
            HashMap<String, Boolean> cardSelection = CardMenuState.getSelectedCardIds();

            // The adapter copies the saved selection map. Toggling rows does not touch
            // CardMenuState until saveCardSelection or the notification switch saves the
            // selection.
            cardAdapter = new CardSelectionAdapter(this, R.layout.listview_row_checkbox, cards, cardSelection);
            cardsListView = findViewById(R.id.cardsListView);
            if (cardsListView != null) {
                cardsListView.setAdapter(cardAdapter);
            }

            final Boolean homeScreenStatus = CardMenuState.HomeScreenStatus.get();
            //widget status
            cardsToShowText = findViewById(R.id.cardsToShowTextView);
            homeScreenSwitch = findViewById(R.id.home_screen_status_switch);
            // The switch is checked before its listener is attached, so the initial state does not
            // mark the screen dirty.
            homeScreenSwitch.setChecked(homeScreenStatus);
            //to check if home screen status turned on without overlay permission
            homeScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                    dirty = true;
                    // Turning the home screen on, on Android M or later without overlay
                    // permission, opens the system overlay settings instead of storing the status.
                    // onActivityResult then stores the status or unchecks the switch. Any other
                    // change is stored at once.
                    if (status && DeviceUtils.isMarshmallowOrLater() && !Settings.canDrawOverlays(AccountValuesActivity.this)) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST);
                        } catch (Exception e) {
                        }
                    } else {
                        Boolean homeScreen = (Boolean) status;
                        Boolean notification = CardMenuState.NotificationStatus.get();
                        CardMenuState.HomeScreenStatus.set(status);
                        // The card list stays usable while either switch is on. For example, home
                        // screen on and notifications off gives true.
                        setCardListEnabled(notification || homeScreen);
                    }

                }
            });

            //card notification status
            final Boolean notificationStatus = CardMenuState.NotificationStatus.get();
            notificationSwitch = findViewById(R.id.notification_switch);
            // Checked before the listener is attached, for the same reason as homeScreenSwitch:
            // loading must not set dirty.
            notificationSwitch.setChecked(notificationStatus);
            notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                    dirty = true;
                    Boolean notificationC = (Boolean) status;
                    CardMenuState.NotificationStatus.set(status);
                    Boolean home = CardMenuState.HomeScreenStatus.get();
                    setCardListEnabled(notificationC || home);
                    // Turning notifications on saves the current selection at once and keeps the
                    // loader up until CardMenuState reports back. An empty selection, where
                    // getSelectedCards returns null, skips the save. Turning notifications off
                    // clears CardMenuState.
                    if (status) {
                        ArrayList<Card> selected = getSelectedCards();
                        if (selected == null) {
                            return;
                        }
                        showLoader();
                        CardMenuState.saveCards(selected, new CardMenuState.Listener() {
                            @Override
                            public void onComplete() {
                                // The loader is hidden through runOnUiThread, so the dismissal
                                // happens on the UI thread whichever thread calls back.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                    }
                                });

                            }
                        });
                    } else {
                        CardMenuState.clear();
                    }
                }
            });

            //disable controls if above are not enabled
            setCardListEnabled(notificationStatus || homeScreenStatus);
        }  else if (type == TYPE_HOME_SCREEN) {
            // The home screen, location, theme and appearance branches share one pattern. A switch
            // shows a stored AppearancePrefs boolean and writes each change back at once, and
            // there is no save button.
            saveContainer.setVisibility(View.GONE);
            title.setText(getString(R.string.account_settings_home_screen));
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.home_screen, frameLayout, true);

            SwitchCompat toggle = (SwitchCompat) findViewById(R.id.switch_button);
            // Shows as on when the launcher shortcut preference has never been written.
            toggle.setChecked(AppearancePrefs.getBoolean("LAUNCHER_SHORTCUT_STATUS", true));
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                    AppearancePrefs.setBoolean("LAUNCHER_SHORTCUT_STATUS", status);
                }
            });
        } else if (type == TYPE_WALLET_LOCK) {
            saveContainer.setVisibility(View.GONE);
            title.setText(getString(R.string.account_settings_wallet_lock));
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.wallet_lock, frameLayout, true);

            if (DeviceUtils.isRtl()) {
                try {
                    TextView sw1 = findViewById(R.id.textView1);
                    TextView sw2 = findViewById(R.id.textView2);
                    TextView sw3 = findViewById(R.id.textView3);
                    sw1.setGravity(Gravity.RIGHT);
                    sw2.setGravity(Gravity.RIGHT);
                    sw3.setGravity(Gravity.RIGHT);
                } catch (Exception ignored) {
                }
            }

            // Wallet lock: the PIN status is read first so pinSwitch can be set after the
            // fingerprint block. The fingerprint switch is set up only on API 21+ when
            // FingerprintManager reports it available. Otherwise fingerprintSwitch stays null,
            // which is why every callback checks it.
            final Boolean pinCodeStatus = SecureStorage.store.getBoolean("PIN_CODE_STATUS", false);
            pinSwitch = findViewById(R.id.pin_switch);

            if (Build.VERSION.SDK_INT >= 21 && FingerprintManager.isAvailable(this)) {
                final TextView fingerprintLabel = findViewById(R.id.textView2);
                fingerprintLabel.setTextColor(DeviceUtils.getColor(this, R.color.black));
                fingerprintSwitch = findViewById(R.id.fingerprint_switch);
                Boolean fingerprintStatus = SecureStorage.store.getBoolean("FINGERPRINT_STATUS", false);

                // The stored fingerprint status is applied before the listener is attached, so
                // loading the screen does not run the enabling checks.
                fingerprintSwitch.setEnabled(true);
                if (fingerprintStatus) {
                    fingerprintSwitch.setChecked(true);
                }
                // Turning fingerprint on passes three gates in order: runtime permission on M+, an
                // existing PIN, then enrolled fingerprints. FINGERPRINT_STATUS is stored true only
                // when all three pass. The PIN and enrollment gates uncheck the switch before
                // their dialog, and that change re-enters this listener with false, which stores
                // false.
                fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean go) {
                        //turning off, no need to check requirements -- always turn this off
                        if (!go) {
                            SecureStorage.store.putBoolean("FINGERPRINT_STATUS", false);
                            return;
                        }

                        //check to see if permission is needed (M+ only)
                        if (DeviceUtils.isMarshmallowOrLater() && !DeviceUtils.hasPermission(AccountValuesActivity.this, DeviceUtils.FINGERPRINT_PERMISSION)) {
                            // The permission gate leaves the switch on until the request is
                            // answered. A denial unchecks it and, when the denied list is
                            // non-empty, offers the permission settings dialog. A grant sets the
                            // switch checked.
                            PermissionRequest.with(AccountValuesActivity.this)
                                    .permission(DeviceUtils.FINGERPRINT_PERMISSION)
                                    .rationale(getString(R.string.rationale_fingerprint))
                                    .callback(new PermissionRequest.PermissionCallback() {
                                        @Override
                                        public void onDenied(List<String> perms) {
                                            if (AccountValuesActivity.this.fingerprintSwitch != null) {
                                                AccountValuesActivity.this.fingerprintSwitch.setChecked(false);
                                            }
                                            //send the user to the settings page if they selected "don't ask again" (or if OS disables request)
                                            if (perms != null && perms.size() > 0) {
                                                DialogManager.getInstance().showPermissionSettingsDialog(AccountValuesActivity.this, DeviceUtils.FINGERPRINT_PERMISSION, null);
                                            }
                                        }

                                        @Override
                                        public void onGranted() { //re-enable previous setting
                                            if (AccountValuesActivity.this.fingerprintSwitch != null) {
                                                AccountValuesActivity.this.fingerprintSwitch.setChecked(true);
                                            }
                                        }

                                        @Override
                                        public void onPermanentlyDenied(List<String> perms) {
                                            //do nothing here
                                        }
                                    })
                                    .start();
                        } else {
                            //set pin code first
                            if (!SecureStorage.store.getBoolean("PIN_CODE_STATUS", false)) {
                                if (AccountValuesActivity.this.fingerprintSwitch != null) {
                                    AccountValuesActivity.this.fingerprintSwitch.setChecked(false);
                                }

                                // Without a PIN, choosing to set one marks awaitingPinResult and
                                // starts PinActivity in create mode. onActivityResult then turns
                                // both switches on after success, or just clears the flag
                                // otherwise.
                                SecurityDialog.AlertDialogBuilder builder = new SecurityDialog.AlertDialogBuilder(AccountValuesActivity.this);
                                builder.style(SecurityDialog.AlertStyle.AlertStyleMessageTwoButtons)
                                        .message(getString(R.string.fingerprint_must_have_pin_message))
                                        .positiveText(getString(R.string.set_pin_lock))
                                        .negativeText(getString(R.string.cancel))
                                        .positiveListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //don't actually set the pinSwitch here
                                                AccountValuesActivity.this.awaitingPinResult = true;
                                                Intent intent = new Intent(AccountValuesActivity.this, PinActivity.class);
                                                intent.putExtra("ActivityLaunchMode", 11);
                                                startActivityForResult(intent, 11);
                                            }
                                        })
                                        .build()
                                        .show();
                            } else if (!FingerprintManager.hasEnrolled(AccountValuesActivity.this)) {
                                //disable the toggle button again and show dialog mentioning system settings
                                if (AccountValuesActivity.this.fingerprintSwitch != null) {
                                    AccountValuesActivity.this.fingerprintSwitch.setChecked(false);
                                }

                                // Fingerprints are enrolled in the system security settings. The
                                // result comes back under FINGERPRINT_SETTINGS_REQUEST, where a
                                // device that now has fingerprints gets the feature turned on.
                                SecurityDialog.AlertDialogBuilder builder = new SecurityDialog.AlertDialogBuilder(AccountValuesActivity.this);
                                builder.style(SecurityDialog.AlertStyle.AlertStyleMessageTwoButtons)
                                        .message(getString(R.string.fingerprint_must_have_fingerprints_enrolled))
                                        .positiveText(getString(R.string.go_to_settings))
                                        .positiveListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                                    startActivityForResult(intent, FINGERPRINT_SETTINGS_REQUEST);
                                                } catch (Exception e) {
                                                    //suppresed ActivityNotFount Exception for 'android.settings.SECURITY_SETTINGS'
                                                }
                                            }
                                        })
                                        .negativeText(getString(R.string.cancel))
                                        .build()
                                        .show();
                            } else {
                                //enable fingerprint and show confirmation dialog
                                AppState.getInstance().fingerprintEnabled = true;
                                // Sets both the in-memory AppState flag and the stored status, so
                                // both reflect the change.
                                SecureStorage.store.putBoolean("FINGERPRINT_STATUS", true);

                                SecurityDialog.AlertDialogBuilder builder = new SecurityDialog.AlertDialogBuilder(AccountValuesActivity.this);
                                builder.style(SecurityDialog.AlertStyle.AlertStyleMessageButton)
                                        .message(getString(R.string.fingerprint_set_message))
                                        .positiveText(getString(R.string.ok))
                                        .build()
                                        .show();
                            }
                        }
                    }
                });

            }

            // Checked before the listener is attached, so the stored state does not launch
            // PinActivity.
            pinSwitch.setChecked(pinCodeStatus);

            pinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Order matters: awaitingPinResult is tested first. While the fingerprint flow
                    // waits, ignoreSwitchChange is not consumed and PinActivity is not launched.
                    if (AccountValuesActivity.this.awaitingPinResult) {
                        return;
                    }

                    if (AccountValuesActivity.this.ignoreSwitchChange) {
                        AccountValuesActivity.this.ignoreSwitchChange = false;
                        return;
                    }

                    //launch mode 21 removes the pin, 11 creates one
                    Boolean pinChecked = SecureStorage.store.getBoolean("PIN_CODE_STATUS", false);
                    Intent intent = new Intent(AccountValuesActivity.this, PinActivity.class);
                    // The mode follows the stored status, not the new switch value. A stored PIN
                    // makes this change a removal (21), and no stored PIN makes it a creation
                    // (11). If PinActivity does not return RESULT_OK, onActivityResult puts the
                    // switch back.
                    if (pinChecked) {
                        intent.putExtra("ActivityLaunchMode", 21);
                        startActivityForResult(intent, 21);
                    } else {
                        intent.putExtra("ActivityLaunchMode", 11);
                        startActivityForResult(intent, 11);
                    }
                }
            });
        } else if (type == TYPE_ENCRYPTION) {
            // The encryption and third-party access screens only inflate a fixed layout and set
            // the title. They have no listeners and no save button.
            saveContainer.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.encryption_view, frameLayout, true);

            title.setText(getString(R.string.account_settings_encryption));
        } else if ((type == TYPE_HISTORY) || (type == TYPE_HISTORY_ALT)) {
            // History, under either code, only sets the title. No layout is inflated into
            // frameLayout.
            title.setText(getString(R.string.account_settings_history));
        } else if (type == TYPE_THIRD_PARTY_ACCESS) {
            saveContainer.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.third_party_access_view, frameLayout, true);
            title.setText(getString(R.string.account_settings_third_party_access));
        } else if (type == TYPE_LOCATION) {
            saveContainer.setVisibility(View.GONE);
            title.setText(getString(R.string.account_settings_location));
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.location_view, frameLayout, true);

            SwitchCompat toggle = (SwitchCompat) findViewById(R.id.switch_button);
            toggle.setChecked(AppearancePrefs.getBoolean("LOCATION_STATUS", true));
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                    AppearancePrefs.setBoolean("LOCATION_STATUS", status);
                }
            });
        } else if (type == AppConstants.TYPE_REPORT) {
            // Report: the form sends the selected card's uid, a subject and a message to
            // REPORT_ENDPOINT. On success it shows a dialog whose OK closes the activity.
            title.setText(getString(R.string.report));
            saveContainer.setVisibility(View.VISIBLE);
            saveBtn.setText(getString(R.string.send));

            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.contact_form, frameLayout, true);

            //subject
            final AppCompatSpinner subjectSpinner = (AppCompatSpinner) findViewById(R.id.subjectSpinner);
            List<String> subjectList = new ArrayList<>();
            subjectList.add(getString(R.string.contact_subject_acceptance));
            subjectList.add(getString(R.string.contact_subject_abusive_content));
            subjectList.add(getString(R.string.contact_subject_misleading_content));
            subjectList.add(getString(R.string.contact_subject_copyright_infringement));
            subjectList.add(getString(R.string.contact_subject_other));

            // Kept parallel to subjectList, in the same order, so the spinner position picks the
            // matching entry. A new subject needs an entry in both lists at the same index.
            final List<String> subjectResourceNames = new ArrayList<>();
            subjectResourceNames.add(DeviceUtils.getStringRes(this, R.string.contact_subject_acceptance));
            subjectResourceNames.add(DeviceUtils.getStringRes(this, R.string.contact_subject_abusive_content));
            subjectResourceNames.add(DeviceUtils.getStringRes(this, R.string.contact_subject_misleading_content));
            subjectResourceNames.add(DeviceUtils.getStringRes(this, R.string.contact_subject_copyright_infringement));
            subjectResourceNames.add(DeviceUtils.getStringRes(this, R.string.contact_subject_other));

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_dropdown_item, subjectList);
            subjectSpinner.setAdapter(spinnerArrayAdapter);
            subjectSpinner.setSelection(0);

            //message
            final EditText messageField = (EditText) findViewById(R.id.messageEditText);

            saveBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    showLoader();

                    // A report needs AppState's selected card. Without one, the loader is hidden
                    // and nothing is sent.
                    Card currentCard = AppState.getInstance().selectedCard;
                    if (currentCard == null) {
                        hideLoader();
                        return;
                    }

                    JSONObject data = new JSONObject();
                    try {
                        data.put("CardUID", currentCard.getUid());
                        if (subjectSpinner != null && subjectSpinner.getSelectedItem() != null) {
                            // The subject sent is taken from subjectResourceNames, not from the
                            // displayed text. For example, position 1 sends the entry built from
                            // contact_subject_abusive_content.
                            data.put("Subject", subjectResourceNames.get(subjectSpinner.getSelectedItemPosition()));
                        } else {
                            data.put("Subject", "");
                        }

                        if (messageField != null && messageField.getText() != null) {
                            // With the DataItem extra set, the message is prefixed with the card
                            // uid. For example, uid abc and text hi give "CardUID: abc, hi".
                            if (getIntent().getBooleanExtra("DataItem", false) && currentCard.getUid() != null) {
                                data.put("Message", "CardUID: " + currentCard.getUid() + ", " + messageField.getText().toString());
                            } else {
                                data.put("Message", messageField.getText().toString());
                            }
                        } else {
                            data.put("Message", "");
                        }

                    } catch (JSONException e) {
                        hideLoader();
                        Logger.logError(getClass().getSimpleName(), e);
                        return;
                    }

                    // Every callback hides the loader. Only onSuccess shows the closing dialog, so
                    // an error leaves the form open with its text.
                    ApiRequest request = new ApiRequest(new ApiCallback() {
                        @Override
                        public void onResponse(String response) {
                            hideLoader();
                        }

                        @Override
                        public void onSuccess(String responseString, boolean isArrayData) {
                            hideLoader();
                            new SecurityDialog.AlertDialogBuilder(AccountValuesActivity.this)
                                    .style(SecurityDialog.AlertStyle.AlertStyleMessageButton)
                                    .message(getString(R.string.report_completed_alert_message))
                                    .positiveText(getString(R.string.ok))
                                    .positiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AccountValuesActivity.this.finish();
                                        }
                                    })
                                    .build()
                                    .show();
                        }

                        @Override
                        public void onError(int errorCode) {
                            hideLoader();
                        }
                    });
                    request.showProgress = false;
                    request.body = data;
                    request.endpoint = AppConstants.UpdateParams.REPORT_ENDPOINT;
                    request.send();
                }
            });

            //take color, if we can
            if (getIntent().getBooleanExtra("DataItem", false)) {
                // Only reports about a data item theme the toolbar again. With the feed-color
                // override preference on, the device accent color is used; otherwise the selected
                // card's colors are. A missing card returns early, which simply ends onCreate
                // because this is its last step.
                try {
                    final Card currentCard = AppState.getInstance().selectedCard;
                    if (currentCard == null) {
                        return;
                    }

                    Boolean useCardColor = AppearancePrefs.getBoolean("APPEARANCE_THEME_OVERRIDE_CARD_FEED_COLOR", false);
                    if (useCardColor) {
                        String deviceAccentColor = DeviceUtils.getAccentColor(this);
                        ViewUtils.applyToolbarTheme(this, toolbar, deviceAccentColor);
                    } else {
                        ViewUtils.applyToolbarTheme(this, toolbar, currentCard);
                    }
                } catch (Exception e) {
                }
            }
        } else if (type == TYPE_THEME) {
            // Theme: the color grid applies a touched color at once. The switch stores the
            // feed-color override that the report screen reads.
            saveContainer.setVisibility(View.GONE);
            title.setText(getString(R.string.account_settings_theme));
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.theme_selection, frameLayout, true);
            setupColorGrid();

            SwitchCompat toggle = (SwitchCompat) findViewById(R.id.switch_button);
            toggle.setChecked(AppearancePrefs.getBoolean("APPEARANCE_THEME_OVERRIDE_CARD_FEED_COLOR", false));
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                    AppearancePrefs.setBoolean("APPEARANCE_THEME_OVERRIDE_CARD_FEED_COLOR", status);
                }
            });
        } else if (type == TYPE_APPEARANCE) {
            saveContainer.setVisibility(View.GONE);
            title.setText(getString(R.string.account_settings_section_appearance));
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.appearance_other, frameLayout, true);

            SwitchCompat toggle = (SwitchCompat) findViewById(R.id.switch_button);
            toggle.setChecked(AppearancePrefs.getBoolean("SHOW_BADGE_HOME_SCREEN_ICON", false));
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                    AppearancePrefs.setBoolean("SHOW_BADGE_HOME_SCREEN_ICON", status);
                }
            });
        } else if (type == TYPE_FEATURE_REQUEST) {
            // Feature request: works like the report form but without a card. The request uses its
            // own endpoint, its success dialog cannot be dismissed without OK, and no DataItem
            // prefix is added.
            title.setText(getString(R.string.account_settings_feature_request));
            saveContainer.setVisibility(View.VISIBLE);
            saveBtn.setText(getString(R.string.send));

            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.feature_request_form, frameLayout, true);

            //message
            final EditText messageField = (EditText) findViewById(R.id.messageEditText);

            saveBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    showLoader();

                    JSONObject data = new JSONObject();
                    try {
                        // Subject is a fixed string. Message is added only when the field and its
                        // text exist, so the body may carry the subject alone.
                        data.put("Subject", "Feature Request");

                        if (messageField != null && messageField.getText() != null) {
                            data.put("Message", messageField.getText().toString());
                        }
                    } catch (JSONException e) {
                        hideLoader();
                        Logger.logError(getClass().getSimpleName(), e);
                        return;
                    }

                    ApiRequest request = new ApiRequest(new ApiCallback() {
                        @Override
                        public void onResponse(String response) {
                            hideLoader();
                        }

                        @Override
                        public void onSuccess(String responseString, boolean isArrayData) {
                            // The dialog is not cancelable, so it can only be closed through OK,
                            // which finishes the activity.
                            hideLoader();

                            new SecurityDialog.AlertDialogBuilder(AccountValuesActivity.this)
                                    .style(SecurityDialog.AlertStyle.AlertStyleMessageButton)
                                    .message(getString(R.string.app_review_completed_alert_message))
                                    .positiveText(getString(R.string.ok))
                                    .cancelable(false)
                                    .positiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AccountValuesActivity.this.finish();
                                        }
                                    })
                                    .build().show();
                        }

                        @Override
                        public void onError(int errorCode) {
                            hideLoader();
                        }
                    });
                    request.showProgress = false;
                    request.body = data;
                    request.endpoint = AppConstants.UpdateParams.FEATURE_REQUEST_ENDPOINT;
                    request.send();
                }
            });
        }
    }

    //color theme selection
    private void setupColorGrid() {
        // Fifteen hex color strings in a fixed order. The adapter compares them as strings with
        // the saved accent color, so the current accent gets a border only when it is stored in
        // exactly this spelling.
        ArrayList<String> colorValues = new ArrayList<>();

        colorValues.add("#2a4868"); //dark blue
        colorValues.add("#1652ca"); //blue
        colorValues.add("#7a0026"); //red
        colorValues.add("#2a6851"); //sea
        colorValues.add("#e13535"); //crayola
        colorValues.add("#000000"); //black

        colorValues.add("#424caa"); //blue dark
        colorValues.add("#53682a"); //green dark
        colorValues.add("#9f5a0d"); //brown
        colorValues.add("#2e682a"); //grass
        colorValues.add("#d38b24"); //orange
        colorValues.add("#a41098"); //purple light

        colorValues.add("#800dab"); //violet
        colorValues.add("#25c2c4"); //teal
        colorValues.add("#6c3215"); //brown dark

        //convert dp to pixels
        float itemSize = DeviceUtils.dpToPx(20);
        // The side margin and spacing come from dp values converted to pixels, so the swatch size
        // scales with screen width and density.
        double deviceWidth = DeviceUtils.getScreenWidth(this);

        // Worked example: a 1080 px screen at density 3 gives itemSize 60 and padding 30. Usable
        // width is 1080 - 120 - 120 = 840, and 840 / 5 gives 168 px squares.
        double usableWidth = deviceWidth - (2 * itemSize);
        float padding = DeviceUtils.dpToPx(10);
        double interimPadding = 4 * padding;
        usableWidth = usableWidth - interimPadding;
        // Dividing by 5 with four gaps assumes a five-column grid. The layout's column count must
        // match, or rows would overflow or leave space.
        double itemDimension = usableWidth / 5.0;

        gridView = findViewById(R.id.gridView);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
        colorAdapter = new ColorGridAdapter(this, colorValues, (int) itemDimension);
        gridView.setAdapter(colorAdapter);
    }

    /**
     * Applies a touched swatch color. It resets the adapter after 10 ms so every cell is built
     * again and the border moves to the new currentColor, then themes the toolbar, saves the
     * accent, flags AppState.accountChanged and refreshes CardMenuState.
     */
    private void applyAccentColor(final String inColor) {
        //clear grid, reload new colors
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gridView.setAdapter(colorAdapter);
                    }
                });
            }
        }, 10);

        ViewUtils.applyToolbarTheme(this, null, inColor);
        DeviceUtils.saveAccentColor(inColor);
        AppState.getInstance().accountChanged = true;
        CardMenuState.refresh();
    }

    /**
     * The first call only creates the dialog through DialogManager. Later calls show the same
     * instance again, so one loader serves every request on the screen.
     */
    private void showLoader() {
        if (loader == null) {
            loader = DialogManager.createLoader(this, false);
        } else {
            loader.show();
        }
    }

    /**
     * Does nothing before the first showLoader, so error paths can call it freely.
     */
    private void hideLoader() {
        if (loader != null) {
            loader.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so the quick-card save logic also
        // runs for it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picker opens on the date from AccountManager2's static stats, while a picked date is
     * written into this activity's copy. The picked value must parse as a long; otherwise the
     * catch drops it and the field keeps its text.
     */
    public void showDatePicker(final AppCompatEditText dobTextField) {
        Calendar calendar = DateFormatter.toCalendar(Long.valueOf(AccountManager2.userStats.dateOfBirth));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DialogManager.getInstance().showDatePicker(this, year, month, day, new DatePickedListener() {

            @Override
            public void onDatePicked(String date, String ddMMYYYY) {
                try {
                    userStats.dateOfBirth = Long.valueOf(date);
                    if (dobTextField != null){
                        dobTextField.setText(ddMMYYYY);
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Its button finishes the activity, since the quick-card screen cannot work without cards.
     */
    private void showNoCardsDialog() {
        DialogManager.getInstance().showAlert(this,
                getString(R.string.account_settings_quick_card),
                getString(R.string.quick_card_no_cards),
                new DialogManager.ButtonListener() {
                    @Override
                    public void onClick(int i) {
                        AccountValuesActivity.this.finish();
                    }
                });
    }

    /**
     * Only informs the user. Its button does nothing, so the user stays on the screen to pick a
     * card.
     */
    private void showNoSelectedCardsDialog() {
        DialogManager.getInstance().showAlert(this,
                getString(R.string.account_settings_quick_card),
                getString(R.string.quick_card_no_selected_cards),
                new DialogManager.ButtonListener() {
                    @Override
                    public void onClick(int i) {

                    }
                });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //11: pin created, 21: pin removed
        if (requestCode == 11) {

            // PIN created: only the fingerprint flow reacts to success here, because for a direct
            // pin toggle the switch is already on. After resetSession and a 500 ms delay,
            // pinSwitch is checked while awaitingPinResult is still true, so its listener returns
            // early. Only then is the flag cleared, and checking fingerprintSwitch runs its
            // listener's gates again.
            if (resultCode == Activity.RESULT_OK) {
                if (AccountValuesActivity.this.awaitingPinResult) {
                    DeviceUtils.resetSession(this);

                    final android.os.Handler handler = new android.os.Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (pinSwitch != null) {
                                pinSwitch.setChecked(true); //should fire check change..
                            }

                            AccountValuesActivity.this.awaitingPinResult = false;
                            if (AccountValuesActivity.this.fingerprintSwitch != null) {
                                AccountValuesActivity.this.fingerprintSwitch.setChecked(true); //should fire check change..
                            }
                        }
                    }, 500);
                }
            } else if (AccountValuesActivity.this.awaitingPinResult) {
                // The fingerprint flow never turned the pin switch on, so there is nothing to revert.
                AccountValuesActivity.this.awaitingPinResult = false;
            } else {
                // A create started from pinSwitch that did not succeed puts the switch back off.
                // The skip flag keeps the listener from starting PinActivity again.
                this.ignoreSwitchChange = true;
                pinSwitch.setChecked(false);
            }
        } else if (requestCode == 21) {
            // PIN removed: fingerprint is turned off too, and its listener stores false. A removal
            // that did not succeed puts pinSwitch back on, using the same skip flag.
            if (resultCode == Activity.RESULT_OK) {
                //disable the fingerprint at the same time, if it was enabled
                if (AccountValuesActivity.this.fingerprintSwitch != null) {
                    AccountValuesActivity.this.fingerprintSwitch.setChecked(false);
                }


            } else {
                this.ignoreSwitchChange = true;
                pinSwitch.setChecked(true);
            }
        } else if (requestCode == OVERLAY_PERMISSION_REQUEST) {
            // If the overlay permission is now granted, the home-screen status is stored and the
            // list enabled. Otherwise unchecking the switch re-enters its listener with false,
            // which sets dirty and stores the off state.
            if (Settings.canDrawOverlays(AccountValuesActivity.this)) {
                CardMenuState.HomeScreenStatus.set(true);
                setCardListEnabled(true);
                dirty = true;
            } else {
                homeScreenSwitch.setChecked(false);
            }
        } else if (requestCode == FINGERPRINT_SETTINGS_REQUEST) {
            // Back from security settings: if fingerprints are now enrolled, the status is stored
            // and the switch checked. A switch that was off re-enters its listener and passes the
            // gates again.
            if (FingerprintManager.hasEnrolled(this)) {
                SecureStorage.store.putBoolean("FINGERPRINT_STATUS", true);
                if (this.fingerprintSwitch != null) {
                    this.fingerprintSwitch.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing saves a changed quick-card selection without finishing. saveCardSelection clears
        // dirty, so a pause that follows a save from back does not save a second time.
        if (type == TYPE_QUICK_CARD && dirty) {
            saveCardSelection(false);
        }
    }

    @Override
    public void onBackPressed() {
        // With changes, saveCardSelection finishes the activity itself once the save calls back,
        // so super is not called here. If no card is selected it shows a dialog and stays open,
        // and dirty is already false, so the next back press takes the restore path.
        if (type == TYPE_QUICK_CARD) {
            if (dirty) {
                saveCardSelection(true);
            } else {
                restoreCardSelection();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    //card selection and preferences
    //all cards (from AppStateManager) have this state, selected or not. if none are selected,
    //the preferences will revert to status checked = off
    private class CardSelectionAdapter extends ArrayAdapter<Card> {
        int maxSelected = 4;
        /**
         * Follows the two switches. When false, rows are drawn grayed with disabled toggles on the
         * next redraw, which setListEnabled triggers.
         */
        private boolean enabled = true;
        private ArrayList<Card> cards = new ArrayList<>();
        //non-persistent
        public HashMap<String, Boolean> selected;

        /**
         * Keeps its own copies of the card list and the selection map. The map is keyed by card
         * uid, and a key counts as selected whatever its value.
         */
        public CardSelectionAdapter(Context context, int textViewResourceId, ArrayList<Card> objects, HashMap<String, Boolean> allCards) {
            super(context, textViewResourceId, objects);
            cards.addAll(objects);
            selected = new HashMap<>(allCards);
        }

        public void setListEnabled(boolean listEnabled) {
            enabled = listEnabled;
            notifyDataSetChanged();
        }

        // private view holder class
        private class ViewHolder {
            private SwitchCompat toggle;
            private TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.listview_row_checkbox, null);

                holder = new ViewHolder();
                holder.toggle = (SwitchCompat) convertView.findViewById(R.id.switch_button);
                holder.label = (TextView) convertView.findViewById(R.id.textView1);
                convertView.setTag(holder);

                // The click listener is attached once per inflated row and reads the uid from the
                // toggle's tag at click time, so it stays correct when the row is reused for
                // another card. A click listener, rather than a check-change listener, keeps the
                // setChecked calls made while binding from changing the selection.
                holder.toggle.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dirty = true;
                        SwitchCompat toggle = (SwitchCompat) v;
                        String uid = (String) toggle.getTag();
                        boolean turningOn = toggle.isChecked();
                        if (turningOn) {
                            // isChecked already reflects the tap. Turning a row on past the limit
                            // shows a snackbar, unchecks the toggle and removes the uid from the
                            // map.
                            if (canSelectMore()) {
                                CardSelectionAdapter.this.updateSelection(uid, turningOn);
                            } else {
                                Snackbar mySnackbar = Snackbar.make(v, AccountValuesActivity.this.getString(R.string.maximum_cards_reached_alert), Snackbar.LENGTH_SHORT);
                                mySnackbar.d();
                                toggle.setChecked(false);
                                CardSelectionAdapter.this.updateSelection(uid, false);
                            }
                        } else {
                            CardSelectionAdapter.this.updateSelection(uid, turningOn);
                        }
                    }
                });
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind resets the label, tag, enabled state and checked state from the current
            // card and the map, since a reused row still shows the previous card's values.
            Card card = cards.get(position);
            holder.label.setText(card.getName());
            holder.toggle.setTag(card.getUid());
            if (enabled) {
                holder.label.setTextColor(getResources().getColor(R.color.ColorPrimary));
                holder.toggle.setEnabled(true);
            } else {
                holder.label.setTextColor(getResources().getColor(R.color.gray_transparent));
                holder.toggle.setEnabled(false);
            }

            //re-select existing
            if (selected.containsKey(card.getUid())) {
                holder.toggle.setChecked(true);
            } else {
                holder.toggle.setChecked(false);
            }

            return convertView;
        }

        /**
         * At most four uids may be selected. For example, with 3 selected a fourth tap is
         * accepted; with 4 selected the next turn-on is undone.
         */
        private boolean canSelectMore() {
            return selected.size() < 4;
        }

        /**
         * Adding a uid that is already there, or removing one that is absent, leaves the map
         * unchanged.
         */
        private void updateSelection(String uid, boolean selectionFlag) {
            if (selectionFlag == true) {
                //add card, store in dictionary by id
                selected.put(uid, true);
            } else {
                //remove card from the selection
                if (selected.containsKey(uid)) {
                    selected.remove(uid);
                }
            }
        }

        /**
         * Returns null, not an empty list, when nothing is selected. Otherwise it returns the
         * selected cards in list order and skips map uids that match no card in the list.
         */
        public ArrayList<Card> getSelectedCards() {
            if (selected == null || selected.size() == 0) {
                return null;
            }

            ArrayList<Card> chosen = new ArrayList<>();
            for (Card card : cards) {
                if (selected.containsKey(card.getUid())) {
                    chosen.add(card);
                }
            }
            return chosen;
        }
    }

    /**
     * Delegates to the adapter, so it needs cardAdapter, which is set only on the quick-card
     * screen once cards exist.
     */
    private ArrayList<Card> getSelectedCards() {
        return this.cardAdapter.getSelectedCards();
    }

    /**
     * andFinish decides whether the activity closes when saving ends. When it is true and cards
     * are saved, finish happens in the callbacks after success and error alike.
     */
    private void saveCardSelection(boolean andFinish) {
        if (!dirty) {
            return;
        }

        // dirty is cleared before the outcome is known, so a failed save or the no-selection
        // dialog is not retried on the next pause.
        dirty = false;

        //check if the user turned off both controls, but selected cards exist in list
        Boolean homeScreen = CardMenuState.HomeScreenStatus.get();
        // If either switch is on, at least one card must be selected. If both are off, the stored
        // selection is cleared and notification status is forced off.
        Boolean notification = CardMenuState.NotificationStatus.get();
        if (homeScreen || notification) {
            ArrayList<Card> selectedCards = getSelectedCards();
            if (selectedCards == null || selectedCards.size() == 0) {
                //a card must be selected before save
                showNoSelectedCardsDialog();
                return;
            } else {
                showLoader();
                CardMenuState.saveCards(selectedCards, new CardMenuState.Listener() {
                    @Override
                    public void onComplete() {
                        AccountValuesActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // CardMenuState is refreshed only after a successful save. The
                                // error path just hides the loader.
                                CardMenuState.refresh();
                                AccountValuesActivity.this.hideLoader();
                                if (andFinish) {
                                    AccountValuesActivity.this.finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        AccountValuesActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AccountValuesActivity.this.hideLoader();
                                if (andFinish) {
                                    AccountValuesActivity.this.finish();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            //clear card selection, finish
            CardMenuState.saveCards(null, null);
            // Runs synchronously, with no loader and no callback, so finish can follow at once.
            CardMenuState.NotificationStatus.set(false);
            CardMenuState.clear();
            if (andFinish) {
                finish();
            }
        }
    }

    /**
     * Runs on back when nothing changed. If a switch is on but no card is selected, the selection
     * is cleared and both stored statuses are turned off. With both switches off, only the
     * selection is cleared.
     */
    private void restoreCardSelection() {
        //check if the user turned off both controls, but selected cards exist in list
        Boolean homeScreen = CardMenuState.HomeScreenStatus.get();
        Boolean notification = CardMenuState.NotificationStatus.get();
        if (homeScreen || notification) {
            if (getSelectedCards() == null || getSelectedCards().size() == 0) {
                //clear card selection
                CardMenuState.saveCards(null, null);
                CardMenuState.HomeScreenStatus.set(false);
                CardMenuState.NotificationStatus.set(false);
            }
        } else {
            //clear card selection
            CardMenuState.saveCards(null, null);
        }
    }

    //turn off on/off text, etc
    private void setCardListEnabled(boolean enableList) {
        // Grays or blackens the heading, then passes the state to the adapter, whose
        // notifyDataSetChanged redraws the rows with enabled or disabled toggles. The list view
        // itself is toggled too.
        if (!enableList) {
            if (cardsToShowText != null) {
                cardsToShowText.setTextColor(getResources().getColor(R.color.gray_transparent));
            }
        } else {
            cardsToShowText.setTextColor(getResources().getColor(R.color.black));
        }

        if (cardsListView != null) {
            CardSelectionAdapter adapter = (CardSelectionAdapter) cardsListView.getAdapter();
            if (adapter != null) {
                adapter.setListEnabled(enableList);
            }
            cardsListView.setEnabled(enableList);
        }
    }

    /**
     * Writes into the copy made in onAccountLoaded and passes it to updateAccount, so any gender
     * or birth date edits are sent along with the names.
     */
    private void saveName(String firstName, String lastName) {
        userStats.firstName = firstName;
        userStats.lastName = lastName;
        AccountManager2.updateAccount(userStats);
    }

    /**
     * The loader stays up until success or error. Success shows a toast, hides the loader and
     * finishes. An error hides the loader and keeps the form open, with an extra toast for a wrong
     * old password.
     */
    private void changePassword(String oldPw, String newPw) {
        showLoader();

        // A JSON error here is only logged, and the request is still sent with whatever fields
        // were added.
        JSONObject data = new JSONObject();
        try {
            data.put("OldPassword", oldPw);
            data.put("NewPassword", newPw);
        } catch (Exception e) {
            Logger.logError(getClass().getSimpleName(), e);
        }

        ApiRequest request = new ApiRequest(new ApiCallback() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onSuccess(String responseString, boolean isArrayData) {
                Toast.makeText(AccountValuesActivity.this, getString(R.string.password_changed), Toast.LENGTH_SHORT).show();
                hideLoader();
                AccountValuesActivity.this.finish();
            }

            @Override
            public void onError(int errorCode) {
                hideLoader();
                //52: the old password was wrong
                if (errorCode == 52) {
                    Toast.makeText(AccountValuesActivity.this, getString(R.string.password_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.showProgress = false;
        request.body = data;
        request.endpoint = AppConstants.UpdateParams.CHANGE_PASSWORD_ENDPOINT;
        request.send();
    }

    /**
     * Backs the theme grid with one square cell per color string, itemSize pixels on each side.
     * currentColor starts as the saved accent and follows touches.
     */
    public class ColorGridAdapter extends BaseAdapter {

        private Context context;
        public ArrayList<String> colors;
        private LayoutInflater inflater = null;
        private int itemSize;
        String currentColor = null;

        public ColorGridAdapter(Context context, ArrayList<String> inColors, int desiredSize) {
            this.context = context;
            this.inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            this.colors = inColors;
            this.itemSize = desiredSize;
            currentColor = DeviceUtils.getAccentColor(context);
        }

        @Override
        public int getCount() {
            return this.colors != null ? colors.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView;
            rowView = convertView;
            // Cells are built only when no view is recycled, and a reused view is returned
            // unchanged. A new selection border therefore shows only after applyAccentColor resets
            // the adapter.
            if (convertView == null) {
                View view = inflater.inflate(R.layout.grid_color_item, null);

                //layout
                try {
                    final FrameLayout frame = view.findViewById(R.id.rootFrame);
                    //touch handlers
                    frame.setOnTouchListener(new View.OnTouchListener() {
                        // Uses the position captured when the cell was built. It does not check
                        // the event action, so each event of a touch applies the same color again.
                        // Returning false leaves the touch unconsumed.
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            currentColor = colors.get(position);
                            AccountValuesActivity.this.applyAccentColor(currentColor);
                            return false;
                        }
                    });

                    // The current color gets a 4 dp black stroke around its fill, and the other
                    // colors get only the fill. setBackgroundDrawable is used below Jelly Bean,
                    // where setBackground does not exist.
                    if (this.colors.get(position).equals(currentColor)) {
                        //add border to the selected color
                        GradientDrawable selectedBorder = new GradientDrawable();
                        selectedBorder.setColor(Color.parseColor(colors.get(position)));
                        selectedBorder.setStroke(DeviceUtils.dpToPx(4), Color.BLACK);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            frame.setBackgroundDrawable(selectedBorder);
                        } else {
                            frame.setBackground(selectedBorder);
                        }
                    } else {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor(colors.get(position)));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            frame.setBackgroundDrawable(drawable);
                        } else {
                            frame.setBackground(drawable);
                        }

                    }
                    // GridView children take AbsListView.LayoutParams. Both sides use the size
                    // computed in setupColorGrid.
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
                    frame.setLayoutParams(layoutParams);
                } catch (Exception exception) {
                    // Any failure, such as a color string that Color.parseColor rejects, is
                    // logged, and the cell is returned without the rest of its setup.
                    Logger.logError(this.toString(), exception);
                }
                rowView = view;
            }

            return rowView;
        }
    }
}
