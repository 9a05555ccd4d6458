/*
 * Reacts to a Boolean value by posting one of two tasks to the main activity's UI thread, one for
 * true and one for false. Any exception from posting them is swallowed.
 */
package home;

import android.app.Activity;

import androidx.fragment.app.l_2;
import androidx.lifecycle.Observer;

import com.applovin.impl.sdk.z_2;
import com.melnenix.android.main.MainActivity;

public final class AdStateObserver implements Observer {
    public final MainActivity activity;

    public AdStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        boolean booleanValue = bool;
        Activity mainActivity = this.activity;
        // runOnUiThread runs the task at once when already on the UI thread, and queues it
        // otherwise.
        try {
            if (booleanValue) {
                mainActivity.runOnUiThread(new l_2(mainActivity, 4));
            } else {
                mainActivity.runOnUiThread(new z_2(mainActivity, 2));
            }
        } catch (Exception unused) {
        }
    }
}
