/*
 * Sends every system back event to the abstract handleBack that each subclass supplies.
 */
package app.activity;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BackHandlingActivity extends AppCompatActivity {

    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            handleBack();
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added with this activity as lifecycle owner, so the dispatcher drops the callback when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    public abstract void handleBack();
}
