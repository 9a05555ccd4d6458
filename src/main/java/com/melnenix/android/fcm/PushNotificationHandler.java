package com.melnenix.android.fcm;

import com.google.firebase.messaging.RemoteMessage;

import logging.AppLogger;

/**
 * Routes a received push message. The wallet keeps everything on the phone and has no push
 * message kinds of its own, so every message is logged as not handled.
 */
public final class PushNotificationHandler {

    public static void handle(RemoteMessage remoteMessage) {
        AppLogger.log("PushNotificationHandler: push notification not handled");
    }
}
