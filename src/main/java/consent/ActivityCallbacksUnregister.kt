package consent

import android.app.Application

/**
 * Removes the start-up lifecycle callbacks when the wait for the first activity is cancelled.
 */
class ActivityCallbacksUnregister(
    private val manager: ConsentManager,
    private val callbacks: Application.ActivityLifecycleCallbacks
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        manager.app.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
