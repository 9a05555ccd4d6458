// Stand-in for Google's "Play services unavailable" auth error (Play services are not on this machine), named by google-api-client-android's GoogleAccountCredential; nothing here raises it.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    GooglePlayServicesAvailabilityException(String message, Intent intent) {
        super(message, intent);
    }
}
