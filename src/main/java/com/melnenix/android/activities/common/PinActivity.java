/*
 * Collects a PIN on one or two PinFragment pages and, depending on the launch mode passed in the
 * intent, checks it against the stored hash, removes it, or stores a new one. start puts the mode
 * into the intent, and onCreate reads it back. In mode 31, onCreate also reads a stored lock
 * timestamp to decide whether both fragments begin locked. The fragments call verifyPin and then
 * confirmPin, and each successful path ends in finishWithResult with RESULT_OK. The wrong-entry
 * counter and the launching guard are static, so they outlive any single instance.
 */
package com.melnenix.android.activities.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;
import android.view.View;
import android.widget.Toast;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.managers.AppState;
import com.melnenix.android.managers.security.SecureStorage;
import com.melnenix.android.ui.components.PinFragment;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.DateFormatter;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.views.NonSwipeableViewPager;

public class PinActivity extends BaseActivity implements PinFragment.PinFragmentListener{

    NonSwipeableViewPager viewPager;
    PinPagerAdapter pagerAdapter;
    /**
     * Holds the first entry so confirmPin can compare the repeat against it. It is set only in the
     * last branch of verifyPin, so confirmPin relies on verifyPin having reached that branch
     * first.
     */
    String pendingPin;
    /**
     * Holds the last toast so that showToast can skip a new message while this one is on screen,
     * and so that onDestroy can cancel it.
     */
    Toast toast;
    public static int maxAttempts = 5;
    /**
     * Stays -1 if reading the extras throws. A bundle without the key gives 0 instead. Neither
     * value matches 31, 21 or 11, so verifyPin falls through to its last branch.
     */
    int launchMode = -1;
    /**
     * Cleared on a correct PIN in mode 31 and by lockOut. Because it is static, it survives
     * between screens until one of those runs.
     */
    static int wrongAttempts = 0;
    /**
     * Set by start and onStart, and cleared by onStop or by a failed startActivity. While it is
     * true, start does nothing, so repeated calls open only one screen.
     */
    static boolean launching;


    /**
     * Returns at once if a launch is already under way or a PinActivity is visible. Otherwise it
     * starts the screen with launchMode stored under "ActivityLaunchMode".
     */
    public static void start(Context context, int launchMode) {
        if(launching){
            return;
        }
        try {
            launching = true;
            Intent starter = new Intent(context, PinActivity.class);
            starter.putExtra("ActivityLaunchMode", launchMode);
            // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing PinActivity in the
            // task are closed instead of another instance being stacked on top.
            starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(starter);
        } catch (Exception e) {
            // Clearing the flag on failure keeps one failed launch from blocking every later call
            // to start.
            launching = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again here so that an instance reached without going through start also blocks start
        // while it is visible.
        launching = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        launching = false;
    }


    /**
     * If the previous toast is still on screen, the new message is dropped, so rapid wrong entries
     * do not queue toasts. A toast that has already hidden is cancelled before it is replaced.
     */
    public void showToast(String message){
        if(toast != null){
            View layout = toast.getView();
            if(layout != null && layout.isShown()){
                return;
            }
            toast.cancel();
        }

        this.toast = Toast.makeText(PinActivity.this,message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        AppState.handleBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(toast != null){
            toast.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        this.viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        try {
            Bundle extrasBundle = getIntent().getExtras();
            this.launchMode = extrasBundle.getInt("ActivityLaunchMode");
        } catch (Exception e) {

        }

        // Passed to both fragments. It becomes true only in mode 31 when a stored lock time is
        // still fresh.
        boolean locked = false;
        // 31: verify the stored PIN
        if(this.launchMode == 31) {
            long date = SecureStorage.instance.getLong("PIN_CODE_ACCESS_STATUS");
            if(date != AppConstants.Defaults.UNSET){
                // Example: for a stored time t, a difference of 5 or more, as measured by
                // DateFormatter.difference, clears the lock and the fragments start unlocked. A
                // difference of 4 keeps them locked.
                long elapsed = DateFormatter.difference(date,DateFormatter.now());
                if(elapsed >= 5){
                    clearAccessLock();
                }else{
                    // pagerAdapter is still null at this point, so resetPinEntry only supplies
                    // true. The lock reaches the fragments through the adapter constructor below.
                    locked = resetPinEntry();
                }
            }
        }
        // Built after the lock check so that the locked flag is known when the fragments are
        // created.
        pagerAdapter = new PinPagerAdapter(getSupportFragmentManager(), locked);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean verifyPin(String pinString) {

        if(this.launchMode == 31) {
            String pinCodeHash = SecureStorage.instance.getString("PIN_CODE_HASH");
            // Only hashes are compared. The typed PIN is hashed with DeviceUtils.hash and matched
            // against the stored hash string.
            boolean v = pinCodeHash.equals(DeviceUtils.hash(pinString));
            if(v){
                wrongAttempts = 0;
                // The unlocked state is recorded on the shared AppState before the screen closes.
                AppState.getInstance().pinUnlocked = true;
                finishWithResult(RESULT_OK);
                return true;
            }

            // The count is shared by all instances; the fifth wrong entry stores the
            // lock time and locks input instead of showing a toast.
            wrongAttempts++;
            if(wrongAttempts >= 5){
                // lockOut also resets the counter to 0, so once the lock expires, five more tries
                // are allowed.
                lockOut();
                return  false;
            }
            showToast(getString(R.string.wrong_pin));
            return false;

        } else if(this.launchMode == 21) {
            // 21: remove the stored PIN
            String pinCodeHash = SecureStorage.instance.getString("PIN_CODE_HASH");
            boolean v = pinCodeHash.equals(DeviceUtils.hash(pinString));
            if(v){
                SecureStorage.instance.putBoolean("PIN_CODE_STATUS", false);
                // The hash is overwritten and the status is set to false in the same step, so
                // neither is left describing a removed PIN.
                SecureStorage.instance.putString("PIN_CODE_HASH", "");
                finishWithResult(RESULT_OK);
                return true;
            }

            showToast(getString(R.string.wrong_pin));
            return false;
        }

        // Mode 11 marks the app unlocked here, before confirmPin has run. Every mode that reaches
        // this point accepts any first entry, stores it in pendingPin, and returns true.
        if(this.launchMode == 11) {
            AppState.getInstance().pinUnlocked = true;
        }
        pendingPin = pinString;
        viewPager.a(1,true);
        return true;
    }


    @Override
    public boolean confirmPin(String pinString) {
        // On a mismatch nothing is stored and false goes back to the fragment, while pendingPin
        // keeps the first entry.
        boolean confirmed = pendingPin.equals(pinString);
        if(confirmed) {
            if(this.launchMode == 21) {
                SecureStorage.instance.putBoolean("PIN_CODE_STATUS", false);
                SecureStorage.instance.putString("PIN_CODE_HASH", "");
            } else if(this.launchMode == 11) {
                // 11: set a new PIN
                SecureStorage.instance.putBoolean("PIN_CODE_STATUS", true);
                SecureStorage.instance.putString("PIN_CODE_HASH", DeviceUtils.hash(pinString));
            }

            finishWithResult(RESULT_OK);
        }
        return confirmed;
    }

    /**
     * When a parent activity exists, the result code is set on the parent, otherwise on this
     * activity. The empty intent carries no data beyond the code.
     */
    private void finishWithResult(int result){
        Intent returnIntent = new Intent();
        if(getParent() == null) {
            setResult(result, returnIntent);
        } else {
            getParent().setResult(result, returnIntent);
        }
        finish();
    }

    /**
     * Stores the current time, which onCreate reads back on later launches in mode 31. It then
     * locks the input on the page already showing.
     */
    private void lockOut(){
        SecureStorage.instance.putLong("PIN_CODE_ACCESS_STATUS",DateFormatter.now());
        wrongAttempts = 0;
        resetPinEntry();
    }

    /**
     * Locks only the first-page fragment, and only once the adapter exists. It returns true in
     * every case, so callers can use the return value as the locked flag.
     */
    private boolean resetPinEntry(){
        if(pagerAdapter != null && pagerAdapter.pinFragment != null) {
            pagerAdapter.pinFragment.lockInput();
        }
        return true;
    }

    private void clearAccessLock(){
        // UNSET is the value onCreate treats as no lock.
        SecureStorage.instance.putLong("PIN_CODE_ACCESS_STATUS",AppConstants.Defaults.UNSET);
    }



    /**
     * Creates both fragments up front with the same locked flag. Index 0 is the first entry and
     * index 1 is the repeat.
     */
    private class PinPagerAdapter extends p {

        PinFragment repeatFragment;
        public PinFragment pinFragment;
        public PinPagerAdapter(FragmentManager fm, boolean locked) {
            super(fm);
            this.pinFragment = PinFragment.newInstance(0, locked);
            this.repeatFragment = PinFragment.newInstance(1, locked);
        }

        @Override
        public Fragment a(int position) {
            // Every position other than 0 returns the repeat fragment.
            return (position == 0) ? this.pinFragment : this.repeatFragment;
        }

        @Override
        public int b() {
            // Mode 31 only verifies, so it has one page. Every other mode returns 2 so the repeat
            // entry is included.
            return (PinActivity.this.launchMode == 31) ? 1 : 2;
        }
    }
}
