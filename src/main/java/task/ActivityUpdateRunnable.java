package task;

import android.view.View;

import com.melnenix.android.lock.fingerprint.FingerprintActivity;

/**
 * Runs on the UI thread after a fingerprint match: the scan prompt is no longer needed.
 */
public final class ActivityUpdateRunnable implements Runnable {
    public final FingerprintActivity activity;

    public ActivityUpdateRunnable(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.statusView != null) {
            activity.statusView.setVisibility(View.INVISIBLE);
        }
    }
}
