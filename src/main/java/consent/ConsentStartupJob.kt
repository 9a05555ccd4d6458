package consent

import android.app.Activity
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsentStartupJob(
    private val manager: ConsentManager
) {
    suspend fun run() {
        // skip if consent is disabled
        if (!manager.shouldRequestConsent()) {
            // Suspends until the first activity starts, because the consent info update needs an
            // Activity.
            val activity = suspendCancellableCoroutine<Activity> { continuation ->

                // setup callbacks
                val callbacks = ActivityStartWaiter(continuation, manager)
                val unregister = ActivityCallbacksUnregister(manager, callbacks)
                // If the coroutine is cancelled before any activity starts, the lifecycle
                // callbacks are removed again.
                continuation.invokeOnCancellation(unregister)

                // register activity lifecycle callbacks
                manager.app.registerActivityLifecycleCallbacks(callbacks)
            }

            // update consent information
            manager.requestConsentInfoUpdate(activity)

            // refresh status if ads can be requested
            if (manager.consentInformation.canRequestAds()) {
                // Runs only when ads can be requested. Otherwise statusFlow keeps its previous
                // value, which on first run is null.
                manager.updateStatus(null)
            }
        } else {
            // otherwise, report that consent is not required
            manager.updateStatus(ConsentStatus.NotRequired)
        }
    }
}
