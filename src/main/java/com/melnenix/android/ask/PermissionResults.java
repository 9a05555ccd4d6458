/*
 * Holds the caller-side state of a permission request and turns the broadcast from AskActivity
 * into callbacks. The static host, listener and requestId are shared across the process. The
 * receiver acts only on a broadcast whose request id equals the static requestId. It then splits
 * the permissions into granted and denied lists and calls the listener.
 */
package com.melnenix.android.ask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionResults {
	/**
	 * These values must equal the extras that AskActivity puts on its result broadcast.
	 */
	static final String __REQUEST_ID_KEY__   = "__request_id__";
	static final String __PERMISSIONS_KEY__  = "__permissions__";
	static final String __GRANT_RESULTS_KEY__= "__grant_results__";

	public static FragmentActivity host;
	public static PermissionCallback listener;
	public static int              requestId;

	public String[]                   permissions;
	public String[]                   rationalMessages;

	public interface PermissionCallback {
		void grantedAll();

		void granted(@NonNull List<String> permission);

		void denied(@NonNull List<String> permissions);
	}

	public static final class PermissionResultReceiver
			extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int requestId  = intent.getIntExtra(PermissionResults.__REQUEST_ID_KEY__, 0);
			// A missing id reads as 0, so it still matches when the stored requestId is 0.
			if (PermissionResults.requestId == requestId) {
				String[] permissions = intent.getStringArrayExtra(PermissionResults.__PERMISSIONS_KEY__);
				int[] grantResults   = intent.getIntArrayExtra(PermissionResults.__GRANT_RESULTS_KEY__);
				List<String> granted = new ArrayList<>();
				List<String> denied  = new ArrayList<>();

				for (int i = 0; i < permissions.length; i++) {
					String permission = permissions[i];
					int grantResult   = grantResults[i];

					if (grantResult == PackageManager.PERMISSION_GRANTED) {
						granted.add(permission);
					} else {
						denied.add(permission);
					}
				}

				// granted is called before the overall outcome. A partial grant gives granted and
				// then denied. A full grant gives granted and then grantedAll.
				if (granted.size() > 0 && listener != null) {
					listener.granted(granted);
				}
				if (denied.size() == 0 && listener != null) {
					listener.grantedAll();
				} else if (listener != null) {
					listener.denied(denied);
				}
			}
		}
	}
}
