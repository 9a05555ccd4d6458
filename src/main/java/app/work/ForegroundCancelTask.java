package app.work;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Runnable that passes the stored notification id to cancel on the service's f.
 */
public final class ForegroundCancelTask implements Runnable {

    public final SystemForegroundService service;

    public final int notificationId;

    public ForegroundCancelTask(SystemForegroundService systemForegroundService, int notificationId) {
        this.service = systemForegroundService;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        service.f.cancel(notificationId);
    }
}
