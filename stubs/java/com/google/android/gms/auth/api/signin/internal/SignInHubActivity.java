// Stand-in for Google's sign-in screen (Play services are not on this machine): signs in the address of the signin.account setting at once and hands it back as the result.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("signin.account", "user@example.com");
        getSharedPreferences("google_sign_in", MODE_PRIVATE).edit().putString("email", email).apply();
        setResult(RESULT_OK, new Intent().putExtra("signInAccount", email));
        finish();
    }
}
