/*
 * Screen that checks, sets or removes the app PIN, with the mode taken from an integer in the
 * intent extras. PinFragment pages pass each four-digit entry through PinListener. In check and
 * remove modes, verifyPin compares the entry's hash with the stored PIN_CODE_HASH. In other modes
 * it keeps the entry and moves to the confirmation page, where confirmPin stores or clears the
 * hash. In check mode, five wrong entries store a lock start time, and onCreate keeps input locked
 * for five minutes after it. The static isForeground flag is set by launch and onStart and cleared
 * by onStop, so launch does not start a second check screen while one is running.
 */
package com.melnenix.android.lock.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.activity.BaseActivity;
import analytics.Analytics;
import com.melnenix.android.R;
import com.melnenix.android.common.views.pager.NonSwipeableViewPager;
import com.melnenix.android.lock.fingerprint.FingerprintHelper;
import injection.InjectionHelper;
import app.util.AppUtils;
import app.util.PermissionUtils;

import java.util.Date;

public class PinActivity extends BaseActivity implements PinFragment.PinListener {

    public NonSwipeableViewPager pager;
    public PinPagerAdapter pagerAdapter;
    public String pendingPin;
    public Toast toast;
    /**
     * Stays -1 when the intent has no extras, and verifyPin and getCount then treat it like set-up
     * mode.
     */
    public int launchMode = -1;

    public static final int LAUNCH_PIN_VERIFY = 11;
    public static final int LAUNCH_PIN_REMOVE = 21;
    public static final int LAUNCH_PIN_CHECK  = 31;

    private static final int MAX_ATTEMPTS = 5;

    /**
     * Shared by every instance, and true from launch or onStart until onStop.
     */
    public static boolean isForeground;
    public int failedAttempts = 0;

    /**
     * Sets isForeground before starting, so a second call made before the new activity's onStart
     * opens no second copy. FLAG_ACTIVITY_CLEAR_TOP brings an existing PinActivity in the task
     * forward and clears the activities above it, instead of stacking a new one. Exceptions from
     * startActivity are dropped.
     */
    public static void launch(BaseActivity activity) {
        if (!isForeground) {
            try {
                isForeground = true;
                Intent intent = new Intent(activity, PinActivity.class);
                intent.putExtra("ActivityLaunchMode", LAUNCH_PIN_CHECK);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } catch (Exception e) {}

        }
    }

    @Override
    public final boolean verifyPin(String providedPin) {
        // In check mode, a matching hash sets the shared unlocked flag that MainActivity reads,
        // resets the fingerprint key and closes with RESULT_OK.
        if (launchMode == LAUNCH_PIN_CHECK) {
            if (service.getString("PIN_CODE_HASH").equals(AppUtils.buildDeviceHash(providedPin))) {
                Analytics.getInstance().unlocked = true;
                FingerprintHelper.resetKey();
                finishWithResult();
                return true;
            } else {
                failedAttempts++;

                // On the fifth wrong PIN the current time in milliseconds is stored as the start
                // of the lock. onCreate reads it back. failedAttempts is kept in the saved instance
                // state, so a recreated activity carries on counting.
                if (failedAttempts >= MAX_ATTEMPTS) {
                    long now = new Date().getTime();
                    service.putLong(now, "PIN_CODE_ACCESS_STATUS");
                    // A recreated activity shows the fragments the fragment manager restored, not
                    // the adapter's new ones, so every PinFragment it holds is locked.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof PinFragment) ((PinFragment) fragment).lockInput();
                    }
                    // The locking entry shows no toast, because the locked pages show the locked
                    // text instead.
                    return false;
                }

                showToast(getString(R.string.wrong_pin));
                return false;
            }
        } else if (launchMode == LAUNCH_PIN_REMOVE) {
            // In remove mode, a correct PIN turns PIN_CODE_STATUS off and empties the stored hash
            // in one step, with no confirmation page.
            if (service.getString("PIN_CODE_HASH").equals(AppUtils.buildDeviceHash(providedPin))) {
                service.putBoolean("PIN_CODE_STATUS", false);
                service.putString("PIN_CODE_HASH", "");
                finishWithResult();
                return true;
            } else {
                showToast(getString(R.string.wrong_pin));
                return false;
            }
        }

        // Any other mode, including -1, is set-up: the first entry is only held in pendingPin, and
        // the pager moves to page 1, where confirmPin checks the second entry against it.
        Analytics.getInstance().unlocked = true;
        pendingPin = providedPin;
        pager.setCurrentItem(1, true);
        return true;
    }

    @Override
    public final boolean confirmPin(String confirmedPin) {
        // A mismatch returns false and leaves every stored value unchanged, and the fragment then
        // reports the wrong PIN.
        if (pendingPin.equals(confirmedPin)) {
            if (launchMode == LAUNCH_PIN_REMOVE) {
                service.putBoolean("PIN_CODE_STATUS", false);
                service.putString("PIN_CODE_HASH", "");
            } else {
                PermissionUtils.trackActivityLifecycle(this);
                // On a match outside remove mode, the status turns on and only the PIN's hash is
                // stored, which check and remove modes later compare against.
                service.putBoolean("PIN_CODE_STATUS", true);
                service.putString("PIN_CODE_HASH", AppUtils.buildDeviceHash(confirmedPin));
            }
            finishWithResult();
            return true;
        }
        return false;
    }

    @Override
    public final void handleBack() {
        // finishAffinity closes this screen and the activities below it in the task that share its
        // affinity, so back does not return to the screen the PIN guards.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            failedAttempts = savedInstanceState.getInt("failedAttempts", 0);
        }
        setContentView(R.layout.activity_pin);
        AppUtils.applyWindowInsets(this);

        pager = findViewById(R.id.viewPager);

        try {
            // Any failure, such as an intent with no extras, is swallowed, and launchMode stays
            // -1.
            launchMode = getIntent().getExtras().getInt("ActivityLaunchMode");
        } catch (Exception e) {
        }

        boolean locked = false;
        if (launchMode == LAUNCH_PIN_CHECK) {
            // A value of -1 means no lock is recorded.
            long lockTime = service.getLong("PIN_CODE_ACCESS_STATUS");
            if (lockTime != -1) {
                long now = new Date().getTime();
                // Whole minutes since the lock started, by integer division: 299,999 ms gives 4,
                // so input stays locked, while 300,000 ms gives 5, which sets the stored time back
                // to -1 and resets the count.
                long diff = (now - lockTime) / 60000;
                // Input stays locked for five minutes after too many wrong attempts
                if (diff < 5) {
                    locked = true;
                    if (pagerAdapter != null) {
                        PinFragment frag = pagerAdapter.unlockFragment;
                        if (frag != null) frag.lockInput();
                    }
                } else {
                    service.putLong(-1, "PIN_CODE_ACCESS_STATUS");
                    failedAttempts = 0;
                }
            }
        }

        // Fragments restored by the fragment manager keep the arguments they were built with, so
        // they get the current lock flag here; new ones get it from the adapter.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PinFragment && fragment.getArguments() != null) {
                fragment.getArguments().putBoolean("DataItem", locked);
            }
        }
        // Fragments the adapter builds new get the same locked flag as their arguments.
        pagerAdapter = new PinPagerAdapter(getSupportFragmentManager(), locked);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels a toast that is still pending so it does not outlive the screen.
        if (toast != null) toast.cancel();
    }

    /**
     * The empty result intent carries only RESULT_OK, and when this activity is embedded in a
     * parent the result is set on the parent instead.
     */
    public final void finishWithResult() {
        Intent result = new Intent();
        if (getParent() == null) setResult(RESULT_OK, result);
        else getParent().setResult(RESULT_OK, result);
        finish();
    }

    public final void showToast(String message) {
        // A toast still on screen wins and the new message is dropped. A toast whose view is null
        // or hidden is cancelled and replaced, so repeated wrong entries do not queue up a row of
        // toasts.
        if (toast != null) {
            View view = toast.getView();
            if (view == null || !view.isShown()) {
                toast.cancel();
            } else {
                return;
            }
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("failedAttempts", failedAttempts);
    }

    /**
     * Builds both pages up front, with their position and lock flag as arguments. getItem maps
     * position 0 to the unlock page and every other position to the set-up page.
     */
    public final class PinPagerAdapter extends FragmentPagerAdapter {

        public final PinFragment unlockFragment;
        public final PinFragment setupFragment;

        public PinPagerAdapter(@NonNull FragmentManager fm, boolean isLocked) {
            super(fm);

            PinFragment verify = new PinFragment();
            Bundle verifyArgs = new Bundle();
            verifyArgs.putInt("position", 0);
            verifyArgs.putBoolean("DataItem", isLocked);
            verify.setArguments(verifyArgs);
            unlockFragment = verify;

            PinFragment confirm = new PinFragment();
            Bundle confirmArgs = new Bundle();
            confirmArgs.putInt("position", 1);
            confirmArgs.putBoolean("DataItem", isLocked);
            confirm.setArguments(confirmArgs);
            setupFragment = confirm;
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            return position == 0 ? unlockFragment : setupFragment;
        }

        @Override
        public final int getCount() {
            // Check mode shows only the entry page, so the pager has no confirmation page to move
            // to. Other modes show both pages.
            return launchMode == LAUNCH_PIN_CHECK ? 1 : 2;
        }
    }
}
