// Stand-in for Google Sign-In's API (Play services are not on this machine): reads the account out of the stand-in sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
