/*
 * Tracks the foreground activity for the ad manager. It sets the activity on resume and, about 100
 * ms after a pause, clears it only if no other activity has taken its place.
 */
package ads.fullscreen

import android.app.Activity
import lifecycle.ActivityLifecycleCallbacksAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityLifecycleListener(private val adManager: FullscreenAdManager) : ActivityLifecycleCallbacksAdapter() {
    override fun onActivityPaused(activity: Activity) {
        adManager.phScope.launch {
            // Give the next activity a moment to resume before clearing the reference
            delay(100)
            // This is skipped when another activity resumed during the delay.
            if (adManager.currentVisibleActivity == activity) {
                adManager.currentVisibleActivity = null
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (adManager.currentVisibleActivity != activity) {
            adManager.currentVisibleActivity = activity
        }
    }
}
