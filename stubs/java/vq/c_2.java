// Stand-in for the premium/ads helper SDK's activity watcher that holds back ads; there are no ads, so it reacts to nothing.
package vq;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class c_2 implements Application.ActivityLifecycleCallbacks {

    public c_2(Activity activity, String activityName, op.i_2 tracker) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
