/*
 * Receives FingerprintManager results for one authenticate request and acts on the
 * FingerprintActivity held in the holder. Failed reads, help messages and most errors post a
 * FingerprintErrorRunnable to the UI thread. Success posts an ActivityUpdateRunnable, marks
 * Analytics as unlocked and finishes the activity. Error codes choose between listening again, the
 * PIN screen or doing nothing.
 */
package com.melnenix.android.lock.fingerprint;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;

import com.melnenix.android.lock.pin.PinActivity;

import analytics.Analytics;
import task.ActivityUpdateRunnable;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintActivity.FingerprintActivityHolder holder;

    public FingerprintAuthCallback(FingerprintActivity.FingerprintActivityHolder fingerprintActivityHolder) {
        this.holder = fingerprintActivityHolder;
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Activity activity = this.holder.activity;
        boolean z = FingerprintActivity.isForeground;
        try {
            // A rejected finger does not end the request; only the error runnable is posted.
            activity.runOnUiThread(new FingerprintErrorRunnable(activity));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        super.onAuthenticationHelp(i, charSequence);
        Activity activity = this.holder.activity;
        boolean z = FingerprintActivity.isForeground;
        try {
            activity.runOnUiThread(new FingerprintErrorRunnable(activity));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        FingerprintActivity fingerprintActivity = this.holder.activity;
        boolean z = FingerprintActivity.isForeground;
        try {
            fingerprintActivity.runOnUiThread(new ActivityUpdateRunnable(fingerprintActivity));
            Analytics.getInstance().unlocked = true;
            fingerprintActivity.finish();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        super.onAuthenticationError(i, charSequence);
        FingerprintActivity fingerprintActivity = this.holder.activity;
        boolean z = FingerprintActivity.isForeground;
        // Code 104 starts a new request through startListening, which also raises failedAttempts.
        if (i == 104) {
            fingerprintActivity.startListening();
        } else if (i == 7) {
            PinActivity.launch(fingerprintActivity);
            fingerprintActivity.finish();
        } else if (i != 5) {
            try {
                fingerprintActivity.runOnUiThread(new FingerprintErrorRunnable(fingerprintActivity));
            } catch (Exception unused) {
            }
        }
    }
}
