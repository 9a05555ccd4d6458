package welcome;

import android.view.View;

import com.melnenix.android.welcome.WelcomeTourActivity;

/**
 * Done on the last tutorial page ends the tour the same way as swiping to the empty page.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final WelcomeTourActivity activity;

    public DoneClickListener(WelcomeTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchTourData();
    }
}
