package com.melnenix.android.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.melnenix.android.R;
import com.melnenix.android.SplashActivity;
import com.melnenix.android.utils.MelneNix;

import logging.AppLogger;

/**
 * Shows a received push message as a notification with its title and text; tapping it opens the
 * app. A message without a notification part is logged as not handled.
 */
public final class PushNotificationHandler {

    public static void handle(RemoteMessage remoteMessage) {
        RemoteMessage.Notification message = remoteMessage.getNotification();
        if (message == null) {
            AppLogger.log("PushNotificationHandler: push notification not handled");
            return;
        }
        Context context = MelneNix.appContext;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("PushMessagesChannel", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Each message gets its own id, so a new message does not replace an earlier one.
        notificationManager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(context, "PushMessagesChannel")
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setSmallIcon(R.mipmap.ic_launcher2)
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
