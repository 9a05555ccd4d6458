package app.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every broadcast its tracker registered for back to that tracker.
 */
public final class TrackerReceiver extends BroadcastReceiver {
    public final BroadcastConstraintTracker<?> tracker;

    public TrackerReceiver(BroadcastConstraintTracker<?> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            tracker.onBroadcastReceived(intent);
        }
    }
}
