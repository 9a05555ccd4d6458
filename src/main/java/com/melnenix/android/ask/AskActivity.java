/*
 * Runs one runtime-permission request for a caller and reports the outcome by broadcast. onCreate
 * reads the permission list, rationale messages and request id from the saved state or the
 * launching Intent, then sorts the permissions with seedGrantedPermissions. It then does one of
 * three things: shows a bulleted rationale dialog, asks the system for the missing permissions,
 * or, when none are missing, reports every one as granted at once. The system's answer reaches
 * onRequestPermissionsResult, which passes it to sendPermissionResult and finishes.
 * onSaveInstanceState keeps the three inputs so that a recreated activity resumes the same
 * request.
 */
package com.melnenix.android.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import dialog.AlertDialogHelper;
import kb.RationaleDialogListener;

public class AskActivity extends AppCompatActivity {

	/**
	 * The values of these keys equal the matching keys in PermissionResults, so the incoming and
	 * outgoing extras use the same strings.
	 */
	static final String __REQUEST_ID_KEY__       = "__request_id__";
	static final String __PERMISSIONS_KEY__      = "__permissions__";
	static final String __RATIONAL_MESSAGES_KEY__ = "__rational_messages__";

	public String[] permissions;
	public String[] rationalMessages;
	public int      requestId;

	/**
	 * onRequestPermissionsResult ignores any answer that carries a different code.
	 */
	static final int REQUEST_CODE = 100;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restore state or read from Intent
		if (savedInstanceState != null) {
			permissions = savedInstanceState.getStringArray(__PERMISSIONS_KEY__);
			rationalMessages = savedInstanceState.getStringArray(__RATIONAL_MESSAGES_KEY__);
			requestId = savedInstanceState.getInt(__REQUEST_ID_KEY__);
		} else {
			permissions = getIntent().getStringArrayExtra(__PERMISSIONS_KEY__);
			rationalMessages = getIntent().getStringArrayExtra(__RATIONAL_MESSAGES_KEY__);
			// The launching Intent must carry extras here. A missing id defaults to 0.
			requestId = getIntent().getExtras().getInt(__REQUEST_ID_KEY__, 0);
		}

		// Sort the requested permissions into the ones still needed and the ones needing a rationale
		Map<String, List<String>> denialInfo = seedGrantedPermissions(permissions, rationalMessages, this);
		// The three keys match those put by seedGrantedPermissions, so each list is present,
		// though it may be empty.
		List<String> finalDenied  = denialInfo.get("needed_permissions");
		List<String> preDenied    = denialInfo.get("show_rational_for");
		List<String> allRationals = denialInfo.get("rational_messages");

		// Show the rationale dialog first when there is something to explain
		if (preDenied.size() > 0 && allRationals != null && allRationals.size() > 0) {
			AlertDialogHelper dialogHelper = AlertDialogHelper.getInstance();
			StringBuilder message = new StringBuilder();
			// The messages are joined as bullet lines with a newline between them and none at the
			// end. For example, messages A and B give "•\tA\n•\tB".
			for (int i = 0; i < allRationals.size(); i++) {
				String msg = allRationals.get(i);
				if (i == allRationals.size() - 1) {
					message.append("\u2022\t").append(msg);
				} else {
					message.append("\u2022\t").append(msg).append("\n");
				}
			}

			// The listener gets only the permissions flagged for a rationale. This branch returns
			// without calling requestPermissions, so the next step is left to the listener.
			RationaleDialogListener listener =
					new RationaleDialogListener(this, preDenied);
			dialogHelper.showDialog(this, null, message.toString(), listener);
			return;
		}

		// No rationale: call the system request directly
		if (finalDenied.size() > 0) {
			ActivityCompat.requestPermissions(
					this,
					finalDenied.toArray(new String[finalDenied.size()]),
					REQUEST_CODE
			);
			return;
		}

		// Everything is already granted
		int[] grantResults = new int[permissions.length];
		Arrays.fill(grantResults, 0); // zeros = granted
		sendPermissionResult(permissions, grantResults);
		finish();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
	                                       @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		// An answer with any other request code is dropped, and the activity stays open.
		switch (requestCode) {
			case REQUEST_CODE:
				sendPermissionResult(permissions, grantResults);
				finish();
				break;
		}
	}

	@Override
	public final void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// These are saved so that the restore branch of onCreate gets the same inputs after the
		// activity is recreated.
		outState.putStringArray(__PERMISSIONS_KEY__, permissions);
		outState.putStringArray(__RATIONAL_MESSAGES_KEY__, rationalMessages);
		outState.putInt(__REQUEST_ID_KEY__, requestId);
	}

	/**
	 * Broadcasts the results together with the request id, so that PermissionResultReceiver can
	 * match them to its pending request. An empty grant array sends nothing.
	 */
	public final void sendPermissionResult(String[] permissions, int[] grantResults) {
		if (grantResults.length > 0) {
			Intent intent = new Intent();
			intent.setAction("ask.PERMISSION_RESULT_INTENT");
			// Addresses the broadcast to this app's package and receiver class. Any exception from
			// these setters is swallowed, and the broadcast still goes out.
			try {
				intent.setPackage(getPackageName());
				intent.setClass(this.getApplicationContext(), PermissionResults.PermissionResultReceiver.class);
			} catch (Exception ignored) {
			}
			intent.putExtra(PermissionResults.__PERMISSIONS_KEY__, permissions);
			intent.putExtra(PermissionResults.__GRANT_RESULTS_KEY__, grantResults);
			intent.putExtra(PermissionResults.__REQUEST_ID_KEY__, requestId);
			sendBroadcast(intent);
		}
	}

	/**
	 * Checks each permission in `permissions`.
	 * Returns a Map<String,List<String>> with keys "needed_permissions", "show_rational_for", "rational_messages".
	 */
	private Map<String, List<String>> seedGrantedPermissions(String[] permissions, String[] rationalMessages, Context context) {
		// Track which to request and which need rationale
		Map<String, List<String>> permissionsMap = new HashMap<>();
		List<String> neededPermissions  = new ArrayList<>();
		List<String> rationalPermissions = new ArrayList<>();
		List<String> rationalMessagesList = new ArrayList<>();

		for (int i = 0; i < permissions.length; i++) {
			String perm = permissions[i];
			// If not yet granted
			if (ContextCompat.checkSelfPermission(context, perm) != 0) {
				neededPermissions.add(perm);
			}
			// If the OS says we should show a rationale, collect its message once
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
				rationalPermissions.add(perm);
				// Messages are matched by index only when there is one message per permission.
				// Duplicate texts are kept once, so two permissions that share a text give one
				// bullet.
				if (rationalMessages != null && rationalMessages.length == permissions.length) {
					String message = rationalMessages[i];
					if (!rationalMessagesList.contains(message)) {
						rationalMessagesList.add(message);
					}
				}
			}
		}

		// A single message applies to all permissions
		if (rationalMessages != null && rationalMessages.length == 1) {
			// With one permission and one message, the loop has already added this text, and
			// contains() keeps it from appearing twice. The text is added even when no permission
			// needs a rationale, but onCreate shows the dialog only when show_rational_for is
			// non-empty.
			String message = rationalMessages[0];
			if (!rationalMessagesList.contains(message)) {
				rationalMessagesList.add(message);
			}
		}

		permissionsMap.put("needed_permissions", neededPermissions);
		permissionsMap.put("show_rational_for", rationalPermissions);
		permissionsMap.put("rational_messages", rationalMessagesList);
		return permissionsMap;
	}
}
