/*
 * Keeps a DeviceUnlockIntentReceiver registered for ACTION_USER_PRESENT while the service runs.
 * onCreate shows the CardMenuState notifier and registers the receiver at runtime, and onDestroy
 * unregisters it. The service can be started but not bound.
 */
package com.melnenix.android.utils.floatingcardsmenu;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.melnenix.android.utils.Logger;

public class DeviceUnlockListenerService extends Service {

    private DeviceUnlockIntentReceiver unlockReceiver;

    @Override
    public IBinder onBind(Intent arg0) {

        return null;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY makes the system recreate the service after it is killed, and onCreate then
        // shows the notifier and registers the receiver again.
        return START_STICKY;

    }

    @Override
    public void onCreate() {

        super.onCreate();
        Logger.log("DeviceUnlockListenerService.onCreate");
        CardMenuState.notifier.show(this);

        registerUnlockReceiver();

    }

    @Override
    public void onDestroy() {

        Logger.log("DeviceUnlockListenerService.onDestroy");
        unregisterUnlockReceiver();

    }

    /**
     * A fresh receiver instance replaces the field each time, and only that latest instance is
     * unregistered later.
     */
    private void registerUnlockReceiver() {

        unlockReceiver = new DeviceUnlockIntentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        registerReceiver(unlockReceiver, intentFilter);
    }

    /**
     * IllegalArgumentException, which Android throws for a receiver that is not registered, is
     * ignored so that onDestroy can still complete.
     */
    private void unregisterUnlockReceiver() {

        try {
            if (unlockReceiver != null)
                unregisterReceiver(unlockReceiver);

        } catch (IllegalArgumentException ignore) {
        }

    }
}
