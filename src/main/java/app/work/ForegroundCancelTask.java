/*
 * Removes one notification when run. The id is fixed at construction and the service supplies the
 * notification manager, so the cancel can be handed to any executor to run later.
 */
package app.work;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Runnable that passes the stored notification id to cancel on the service's notification manager.
 */
public final class ForegroundCancelTask implements Runnable {

    public final SystemForegroundService service;

    /**
     * Passed to cancel unchanged. If no notification with this id is showing, cancel does nothing.
     */
    public final int notificationId;

    public ForegroundCancelTask(SystemForegroundService systemForegroundService, int notificationId) {
        this.service = systemForegroundService;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
