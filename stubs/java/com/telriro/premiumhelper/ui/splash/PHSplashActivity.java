// Stand-in for the premium/ads helper SDK's splash screen: starts the app's next screen, shows no ad.
package com.telriro.premiumhelper.ui.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PHSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        u();
    }

    /** Opens the app's first screen once the splash is done. */
    protected abstract void u();
}
