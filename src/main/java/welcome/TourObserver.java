/*
 * Finishes the welcome tour activity when the observed flag becomes true; a false or null value
 * leaves the tour open.
 */
package welcome;

import androidx.lifecycle.Observer;

import com.melnenix.android.welcome.WelcomeTourActivity;

/**
 * Closes the tour once the tour request has finished.
 */
public final class TourObserver implements Observer<Boolean> {
    public final WelcomeTourActivity activity;

    public TourObserver(WelcomeTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean done) {
        // Boolean.TRUE.equals also accepts a null value without the unboxing exception that a
        // plain if (done) would throw.
        if (Boolean.TRUE.equals(done)) {
            activity.finish();
        }
    }
}
