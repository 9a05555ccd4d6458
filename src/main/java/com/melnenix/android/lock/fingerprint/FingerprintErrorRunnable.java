package com.melnenix.android.lock.fingerprint;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

/**
 * Runs on the UI thread when a scan is not accepted: shakes the status text of the fingerprint
 * screen so the user tries again.
 */
public final class FingerprintErrorRunnable implements Runnable {
    public final Activity activity;

    public FingerprintErrorRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity instanceof FingerprintActivity) {
            View statusView = ((FingerprintActivity) activity).statusView;
            if (statusView != null) {
                ObjectAnimator.ofFloat(statusView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                        .setDuration(500)
                        .start();
            }
        }
    }
}
