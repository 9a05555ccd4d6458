// Stand-in for Google's Auth entry point (Play services are not on this machine): its sign-in API reads the account out of the stand-in sign-in screen's result.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = data -> {
        String email = data.getStringExtra("signInAccount");
        return new GoogleSignInResult(email == null ? null : new GoogleSignInAccount(email));
    };
}
