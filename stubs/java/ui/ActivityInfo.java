// Stand-in for the premium/ads helper SDK's description of the activity a flow runs on.
package ui;

import android.app.Activity;

public final class ActivityInfo {
    public final String name;

    private ActivityInfo(String name) {
        this.name = name;
    }

    public static ActivityInfo of(Activity activity) {
        return new ActivityInfo(activity.getClass().getName());
    }
}
