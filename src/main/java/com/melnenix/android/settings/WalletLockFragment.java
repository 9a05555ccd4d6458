/*
 * Shows two switches, one for fingerprint unlock and one for the pin lock, and keeps them in step
 * with the saved PIN_CODE_STATUS and FINGERPRINT_STATUS preferences. Flipping the pin switch
 * launches PinActivity either to set up the pin (request 11) or to turn it off (request 21), and
 * onActivityResult moves the switches back to match the outcome. Turning fingerprint on runs its
 * checks in order: permission, then pin, then enrolled fingerprints; each failure unchecks the
 * switch and opens a dialog, a permission request or a setup screen. Two flags let programmatic
 * switch changes pass the pin listener without launching PinActivity again.
 */
package com.melnenix.android.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics;

import app.ui.binding.SwitchSettingsBinding;

import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;
import com.melnenix.android.ask.AskActivity;
import com.melnenix.android.ask.PermissionResults;
import com.melnenix.android.base.FragmentActivity;
import com.melnenix.android.lock.fingerprint.FingerprintHelper;
import com.melnenix.android.lock.pin.PinActivity;
import com.melnenix.android.utils.MelneNix;

import dialog.AlertDialogHelper;
import dialog.PermissionDialogClickListener;

import options.CropOptions;

import app.util.AppUtils;
import app.util.PermissionUtils;

import views.ViewLookup;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Manages the wallet pin and fingerprint lock switches for the settings page.
 */
public class WalletLockFragment extends BaseSettingsFragment {
    /**
     * Request code for the system security settings screen, so onActivityResult can recheck
     * fingerprint enrollment when the user returns from it.
     */
    private final static int FINGERPRINT_REQUEST_CODE = 5555;

    /**
     * Stores the binding
     */
    private SwitchSettingsBinding mBinding;
    /**
     * Set just before the code itself changes the pin switch, so the pin listener swallows exactly
     * that one change instead of launching PinActivity; the listener clears it again.
     */
    private boolean mCameBackFromPinActivity = false;
    /**
     * True while a pin setup started from the fingerprint dialog is in progress; while it is set
     * the pin listener ignores every change, and the requestCode 11 branch takes the reset path.
     */
    private boolean mInFingerprintSetupMode = false;

    /**
     * Reset the switches.
     */
    private void resetSwitchesAfterSettings() {
        // The reset runs 500 ms after the result arrives, so the view may already be gone by then.
        if(getView() != null) {
            // Order matters: the pin switch is checked while setup mode is still true, so its
            // listener returns early; then the flag is cleared and the fingerprint switch is
            // checked, rerunning the fingerprint listener, which now finds the pin on and
            // continues to the enrollment check.
            mBinding.secondSwitch.setChecked(true);
            mInFingerprintSetupMode = false;
            mBinding.firstSwitch.setChecked(true);
        }
    }

    /**
     * Start pin setup
     * @param view The view
     */
    void startPinSetup(View view) {
        // Uses the same request code as a setup started from the pin switch; the flag is what lets
        // onActivityResult tell the two apart.
        mInFingerprintSetupMode = true;
        Intent setUpPinIntent = new Intent(getActivity(), PinActivity.class);
        setUpPinIntent.putExtra("ActivityLaunchMode", 11);
        startActivityForResult(setUpPinIntent, 11);
    }

    /**
     * Start the wallet lock settings
     * @param context The context
     */
    public static void open(final Context context) {
        // The host activity shows this fragment under the wallet lock title, with its action
        // button hidden.
        CropOptions fragmentOptions = new CropOptions();
        fragmentOptions.titleResId = R.string.account_settings_wallet_lock;
        fragmentOptions.buttonVisible = false;
        fragmentOptions.buttonTextResId = 0;
        FragmentActivity.launch(context, null, WalletLockFragment.class, fragmentOptions);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Codes 11 and 21 match the ActivityLaunchMode extras used for pin setup and pin turn-off.
        if(requestCode == 11) {
            //If back button pressed or setup was cancelled.
            if(resultCode != Activity.RESULT_OK) {
                // The flag is set before unchecking, only when the switch is on, so the pin listener
                // does not treat the revert as a new user toggle.
                mInFingerprintSetupMode = false;
                mCameBackFromPinActivity = mBinding.secondSwitch.isChecked();
                mBinding.secondSwitch.setChecked(false);
            }
            //If finger print mode selected and setup completed.
            else if(mInFingerprintSetupMode) {
                // Setup succeeded from the fingerprint dialog: the switch reset is posted 500 ms
                // later on this thread's Handler. A successful setup started from the pin switch
                // does nothing here, because that switch already shows on.
                AppUtils.hideKeyboardFromActivity(getActivity());
                new Handler().postDelayed(
                    this::resetSwitchesAfterSettings,
                    500);
            }
        }
        //If turn off pin activity was launched
        else if(requestCode == 21) {
            //If pin was turned off.
            if(resultCode == Activity.RESULT_OK) {
                // Pin is off, so fingerprint goes off too; where the fingerprint listener is
                // attached, this also stores FINGERPRINT_STATUS as false.
                mBinding.firstSwitch.setChecked(false);
            }
            //If pin turn off was cancelled.
            else {
                // The user had switched the pin off to reach this screen; cancelling switches it
                // back on, with the flag set so the listener does not relaunch PinActivity.
                mCameBackFromPinActivity = true;
                mBinding.secondSwitch.setChecked(true);
            }
        }
        //If the security settings page was opened from alert dialog message regarding
        //fingerprints needing to be set up in settings page
        else if(requestCode == FINGERPRINT_REQUEST_CODE && FingerprintHelper.isFingerprintEnrolled(this.getActivity())) {
            // The status is stored before the switch is checked; checking it reruns the
            // fingerprint listener, which repeats the permission, pin and enrollment checks.
            mPreferences.putBoolean("FINGERPRINT_STATUS", Boolean.TRUE);
            mBinding.firstSwitch.setChecked(true);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent; the root is later cast to ConstraintLayout for the binding.
        View view = inflater.inflate(R.layout.wallet_lock, null, false);
        // id always holds the last id looked up, so when a lookup returns null the exception names
        // that view, e.g. R.id.pin_switch if the pin switch is absent. ll_lock must exist, but it
        // is not stored.
        int id = R.id.fingerprint_switch;
        SwitchCompat fingerprintSwitch = (SwitchCompat) ViewLookup.findChildViewById(id, view);
        if (fingerprintSwitch != null) {
            id = R.id.ll_lock;
            LinearLayout testView = (LinearLayout) ViewLookup.findChildViewById(id, view);
            if(testView != null) {
                id = R.id.pin_switch;
                SwitchCompat pinSwitch = (SwitchCompat) ViewLookup.findChildViewById(id, view);
                if (pinSwitch != null) {
                    id = R.id.textView1;
                    TextView label1 = (TextView) ViewLookup.findChildViewById(id, view);
                    if (label1 != null) {
                        id = R.id.textView2;
                        TextView label2 = (TextView) ViewLookup.findChildViewById(id, view);
                        if (label2 != null) {
                            // From here on, firstSwitch is used as the fingerprint switch and
                            // secondSwitch as the pin switch.
                            mBinding = new SwitchSettingsBinding((ConstraintLayout) view, fingerprintSwitch, pinSwitch, label1, label2);
                            return view;
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Right-to-left layouts right-align both labels; a failure here is ignored and the labels
        // keep their default gravity.
        if(AppUtils.isRtl()) {
            try {
                mBinding.firstLabel.setGravity(Gravity.RIGHT);
                mBinding.secondLabel.setGravity(Gravity.RIGHT);
            }
            catch(final Exception ignored) {
            }
        }

        //Whether pin lock is on.
        Boolean isPinOn = mPreferences.getBoolean("PIN_CODE_STATUS", Boolean.FALSE);
        // Stays false if the activity or the fingerprint service is missing and the call throws;
        // the fingerprint switch then gets no listener and is not enabled here.
        boolean isHardwareDetected = false;
        try {
            isHardwareDetected = ((FingerprintManager) this.getActivity().getSystemService(Context.FINGERPRINT_SERVICE)).isHardwareDetected();
        } catch (final Exception ignored) {
        }

        //If device supports fingerprint hardware
        if (isHardwareDetected) {
            mBinding.secondLabel.setTextColor(AppUtils.getColorSafe(getActivity(), R.color.black));

            Boolean isFingerprintOn = mPreferences.getBoolean("FINGERPRINT_STATUS", Boolean.FALSE);
            mBinding.firstSwitch.setEnabled(true);

            //If finger print status is on.
            if (isFingerprintOn) {
                // Restored before the listener is attached, so loading the saved state does not
                // run the checks or show dialogs.
                mBinding.firstSwitch.setChecked(true);
            }

            //Manages the finger print button.
            mBinding.firstSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                //If fingerprint is not turned on.
                if (!isChecked) {
                    // Turning fingerprint off stores false with no further checks.
                    mPreferences.putBoolean("FINGERPRINT_STATUS", Boolean.FALSE);
                    return;
                }

                //If permission to use fingerprint not granted.
                if (!PermissionUtils.hasAllPermissions(requireActivity(), new String[]{"android.permission.USE_FINGERPRINT"})) {
                    final androidx.fragment.app.FragmentActivity fragmentToBeUsed = getActivity();

                    if (fragmentToBeUsed == null) {
                        throw new IllegalArgumentException("Null Fragment Reference");
                    }

                    // PermissionResults keeps its host, listener and request id in static fields
                    // shared by every caller, so a later request replaces this one's callback.
                    PermissionResults.host = fragmentToBeUsed;

                    PermissionResults permissionResults = new PermissionResults();
                    new HashMap<>();
                    PermissionResults.listener = null;
                    // A random request id is sent to AskActivity along with the permissions.
                    PermissionResults.requestId = new Random().nextInt();

                    //The permissions to request.
                    //Required. Cannot be null or empty.
                    String[] permissions = AppUtils.FINGERPRINT_PERMISSIONS;
                    // Validates the permission list before it is handed to AskActivity.
                    if (permissions == null || permissions.length == 0) {
                        throw new IllegalArgumentException("The permissions to request are missing");
                    }
                    permissionResults.permissions = permissions;

                    //The rational messages corresponding to each permission.
                    permissionResults.rationalMessages = new String[]{getString(R.string.rationale_fingerprint)};

                    //Set the callback to use when interacting with the PermissionResults
                    PermissionResults.listener = new PermissionResults.PermissionCallback() {
                        @Override
                        public void granted(final List<String> grantedPermissions) {
                        }

                        @Override
                        public void grantedAll() {
                            // Toggling off then on first stores FINGERPRINT_STATUS false, then
                            // reruns the listener with permission now granted, so it moves on to
                            // the pin and enrollment checks.
                            mBinding.firstSwitch.setChecked(false);
                            mBinding.firstSwitch.setChecked(true);
                        }

                        @Override
                        public void denied(final List<String> deniedPermissions) {
                            // Denial always unchecks the switch; the explanatory dialog appears
                            // only when at least one denied permission is reported.
                            mBinding.firstSwitch.setChecked(false);
                            if ((deniedPermissions != null) && deniedPermissions.size() > 0) {
                                AlertDialogHelper.getInstance();
                                Context context = getActivity();
                                // Array equals compares references, so with this array being
                                // FINGERPRINT_PERMISSIONS the message below resolves to
                                // rationale_fingerprint, unless that same array object is also
                                // CAMERA_PERMISSIONS or CAMERA_PERMISSION.
                                String[] requestedPermissions = AppUtils.FINGERPRINT_PERMISSIONS;
                                if (context == null) {
                                    context = MelneNix.appContext;
                                }
                                //Pick the rationale message matching the requested permissions.
                                String message = !requestedPermissions.equals(AppUtils.CAMERA_PERMISSIONS) && !requestedPermissions.equals(AppUtils.CAMERA_PERMISSION)
                                        ? requestedPermissions.equals(AppUtils.FINGERPRINT_PERMISSIONS) ? context.getString(R.string.rationale_fingerprint)
                                        : requestedPermissions.equals(AppUtils.CONTACTS_PERMISSION) ? context.getString(R.string.rationale_contacts) : null
                                        : context.getString(R.string.rationale_camera);
                                if (context == null) {
                                    context = MelneNix.appContext;
                                }
                                String title = context.getString(R.string.permissions_dialog_title);
                                try {
                                    // If building or showing the dialog fails, the exception is
                                    // swallowed and the user sees nothing.
                                    new Alert.AlertBuilder(context)
                                        .setAlertStyle(Alert.AlertStyle.AlertStyleTitleMessageButton)
                                        .setTitle(title)
                                        .setPositveButtonText(context.getString(R.string.ok))
                                        .setOnPositiveOnClickListener(new PermissionDialogClickListener())
                                        .setMessage(message)
                                        .setMessageTextViewGravity(Gravity.CENTER)
                                        .setCancelable(true)
                                        .build()
                                        .show();
                                } catch (final Exception ignored) {
                                }
                            }
                        }
                    };

                    // The result comes back later through the static listener, not through this
                    // method.
                    Intent askIntent = new Intent(PermissionResults.host, AskActivity.class);
                    askIntent.putExtra("__permissions__", permissionResults.permissions);
                    askIntent.putExtra("__rational_messages__", permissionResults.rationalMessages);
                    askIntent.putExtra("__request_id__", PermissionResults.requestId);
                    PermissionResults.host.startActivity(askIntent);

                    // The switch stays checked and FINGERPRINT_STATUS unchanged until the
                    // permission callback runs.
                    return;
                }

                //If pin not on
                if (!mPreferences.getBoolean("PIN_CODE_STATUS", Boolean.FALSE)) {
                    // Unchecking reruns the listener, which stores false; the dialog then offers
                    // startPinSetup, whose result resets both switches on success.
                    mBinding.firstSwitch.setChecked(false);
                    new Alert.AlertBuilder(this.getActivity())
                        .setAlertStyle(Alert.AlertStyle.AlertStyleMessageTwoButtons)
                        .setMessage(this.getString(R.string.fingerprint_must_have_pin_message))
                        .setPositveButtonText(this.getString(R.string.set_pin_lock))
                        .setNegativeButtonText(this.getString(R.string.cancel))
                        .setOnPositiveOnClickListener(this::startPinSetup)
                        .build()
                        .show();
                }
                else if (!FingerprintHelper.isFingerprintEnrolled(this.getActivity())) {
                    // Fingerprint hardware and pin are ready, but no fingerprint is enrolled; "go
                    // to settings" opens the security settings under FINGERPRINT_REQUEST_CODE.
                    mBinding.firstSwitch.setChecked(false);
                    new Alert.AlertBuilder(this.getActivity())
                        .setAlertStyle(Alert.AlertStyle.AlertStyleMessageTwoButtons)
                        .setMessage(this.getString(R.string.fingerprint_must_have_fingerprints_enrolled))
                        .setPositveButtonText(this.getString(R.string.go_to_settings))
                        .setOnPositiveOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                Intent intent;
                                // Any exception from the refresh or the launch is swallowed,
                                // leaving the switch off.
                                try {
                                    PermissionUtils.refreshPremiumStatus();
                                    intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                    startActivityForResult(intent, FINGERPRINT_REQUEST_CODE);
                                } catch(final Exception ignored) {
                                }
                            }
                        })
                        .setNegativeButtonText(this.getString(R.string.cancel))
                        .build()
                        .show();
                }
                else {
                    // Every check passed: fingerprint use is recorded for analytics, the status is
                    // stored and a confirmation is shown; the switch stays checked.
                    Analytics analytics = Analytics.getInstance();
                    analytics.fingerprintEnabled = true;

                    mPreferences.putBoolean("FINGERPRINT_STATUS", Boolean.TRUE);
                    new Alert.AlertBuilder(this.getActivity())
                        .setAlertStyle(Alert.AlertStyle.AlertStyleMessageButton)
                        .setMessage(this.getString(R.string.fingerprint_set_message))
                        .setPositveButtonText(this.getString(R.string.ok))
                        .build()
                        .show();
                }
            });
        }

        // Set from the saved state before the listener is attached, so it cannot launch
        // PinActivity.
        mBinding.secondSwitch.setChecked(isPinOn);

        //Manage pin button
        mBinding.secondSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //If we are in finger print setup mode
            if (mInFingerprintSetupMode) {
                // The flag is not cleared here; onActivityResult or resetSwitchesAfterSettings
                // clears it.
                return;
            }
            //If the switch was reset after coming back from pin activity
            else if (mCameBackFromPinActivity) {
                // Consumes exactly one programmatic change; the next user toggle is handled
                // normally.
                mCameBackFromPinActivity = false;
                return;
            } else {
                // The mode comes from the saved status, not from isChecked: with PIN_CODE_STATUS
                // true, turning the switch off launches turn-off mode 21; with it false, turning
                // the switch on launches setup mode 11.
                Boolean isPinSetUp = mPreferences.getBoolean("PIN_CODE_STATUS", Boolean.FALSE);
                Intent setUpPinIntent = new Intent(getActivity(), PinActivity.class);
                if (isPinSetUp) {
                    setUpPinIntent.putExtra("ActivityLaunchMode", 21);
                    startActivityForResult(setUpPinIntent, 21);
                } else {
                    setUpPinIntent.putExtra("ActivityLaunchMode", 11);
                    startActivityForResult(setUpPinIntent, 11);
                }
            }
        });
    }
}
