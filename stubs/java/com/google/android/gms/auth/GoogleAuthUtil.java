// Stand-in for Google's OAuth token source (Play services are not on this machine), asked by google-api-client-android's GoogleAccountCredential: the token of the account signed in through the stand-in sign-in screen is its address, which the Drive replacement (servers.DriveServer) accepts.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class GoogleAuthUtil {

    /** An account that has not signed in here must first sign in, as with Google's NeedPermission. */
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) {
            throw new UserRecoverableAuthException("NeedPermission",
                    GoogleSignIn.getClient(context, null).getSignInIntent());
        }
        return account.getEmail();
    }

    /** Tokens are not cached here, so there is nothing to drop. */
    public static void clearToken(Context context, String token) {
    }
}
