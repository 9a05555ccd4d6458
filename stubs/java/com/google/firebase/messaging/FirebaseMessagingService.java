// Stand-in for Firebase Cloud Messaging's service base class: no push server is connected, so no message or token arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Receives a new push token. */
    public void s(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
