/*
 * Hands the first activity started after registration to a waiting coroutine, then unregisters
 * itself.
 */
package consent

import android.app.Activity
import kotlinx.coroutines.CancellableContinuation
import lifecycle.ActivityLifecycleCallbacksAdapter as ActivityLifecycleAdapter
import kotlin.coroutines.resume

class ActivityStartWaiter(
    private val continuation: CancellableContinuation<Activity>,
    private val manager: ConsentManager
) : ActivityLifecycleAdapter() {

    override fun onActivityStarted(activity: Activity) {
        // wait for active continuation, otherwise just skip the callback
        if (continuation.isActive) {
            // Unregistering before resuming keeps later starts away from a continuation that has
            // already resumed.
            manager.app.unregisterActivityLifecycleCallbacks(this)
            continuation.resume(activity)
        }
    }
}
