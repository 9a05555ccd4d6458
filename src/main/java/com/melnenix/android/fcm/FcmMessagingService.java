/*
 * Firebase messaging service that logs each incoming message and hands it to
 * PushNotificationHandler. Each string passed to the overridden s callback is stored under the
 * "PushToken" key through the lazily resolved AccountService.
 */
package com.melnenix.android.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import account.AccountService;

import kotlin.Lazy;

import locator.ServiceLocator;

import logging.AppLogger;

public class FcmMessagingService extends FirebaseMessagingService {
	/**
	 * Resolved on the first getValue call, which happens in saveToken, not when the service is
	 * created.
	 */
	protected final Lazy<AccountService> preferencesLazy = ServiceLocator.inject(AccountService.class);

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		AppLogger.log("FcmMessagingService: onMessageReceived");
		PushNotificationHandler.handle(remoteMessage);
	}

	@Override
	public void s(String s) {
		// The superclass runs first, then the string is persisted as the push token.
		super.s(s);
		saveToken(s);
	}

	public void saveToken(String token) {
		preferencesLazy.getValue().putString("PushToken", token);
	}
}
