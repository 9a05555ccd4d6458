/*
 * Unlocks with a fingerprint. onCreate prepares keys through FingerprintHelper and switches to the
 * PIN screen if that throws. onStart begins listening, and onStop cancels the pending request
 * through the helper's shared CancellationSignal. Results arrive in FingerprintAuthCallback
 * through FingerprintActivityHolder, which calls back into startListening or finishes this
 * activity. onDestroy clears the helper's static key objects so the next authenticate call
 * rebuilds them.
 */
package com.melnenix.android.lock.fingerprint;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.widget.TextView;

import com.melnenix.android.R;
import com.melnenix.android.lock.pin.PinActivity;

import analytics.Analytics;
import app.activity.BaseActivity;
import injection.InjectionHelper;
import account.AccountService;
import app.util.ActivityTracker;
import app.util.AppUtils;

public class FingerprintActivity extends BaseActivity {
    public static boolean isForeground;
    /**
     * Counts authenticate requests, not only failures: calls 1 through 20 each raise it, and the
     * 21st call sees 20 and switches to the PIN screen.
     */
    public int failedAttempts = 0;
    public TextView statusView;
    /**
     * Set when key setup failed; after that, startListening never calls authenticate.
     */
    public boolean usePinFallback = false;

    @Override
    public final void handleBack() {
        AccountService accountService = Analytics.accountService;
        // Back finishes this activity and every activity below it in the task that shares its
        // affinity.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        InjectionHelper.inject(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_fingerprint);
        AppUtils.applyWindowInsets(this);
        this.statusView = (TextView) findViewById(R.id.statusTextView);
        try {
            FingerprintHelper.initKeys(this);
        } catch (RuntimeException unused) {
            this.usePinFallback = true;
            PinActivity.launch(this);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            CancellationSignal signal = FingerprintHelper.cancellationSignal;
            if (signal != null) {
                signal.cancel();
            }
        } catch (Exception unused) {
        }
        // With keyStore null, the next authenticate call runs initKeys again.
        FingerprintHelper.keyStore = null;
        FingerprintHelper.keyGenerator = null;
        FingerprintHelper.cipher = null;
        FingerprintHelper.fingerprintManager = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
        startListening();
    }

    @Override
    public final void onStop() {
        super.onStop();
        isForeground = false;
        try {
            CancellationSignal signal = FingerprintHelper.cancellationSignal;
            if (signal != null) {
                signal.cancel();
            }
        } catch (Exception unused) {
        }
    }

    public final void startListening() {
        Analytics.getInstance();
        // Listening starts only while ActivityTracker.startedCount is positive. Exceptions from
        // authenticate, including a RuntimeException thrown by initKeys, are swallowed.
        if (ActivityTracker.startedCount > 0) {
            try {
                if (!this.usePinFallback) {
                    int i = this.failedAttempts;
                    if (i >= 20) {
                        PinActivity.launch(this);
                        finish();
                        return;
                    }
                    this.failedAttempts = i + 1;
                    FingerprintHelper.authenticate(this, new FingerprintActivityHolder());
                }
            } catch (Exception unused) {
            }
        }
    }

    /** Listener handed to {@link FingerprintHelper}; gives the authentication callbacks this activity. */
    public final class FingerprintActivityHolder extends FingerprintHelper.AuthListener {
        public final FingerprintActivity activity = FingerprintActivity.this;
    }
}
