/*
 * Success callback for a consent info update. It stores the mapped status only while cachedStatus
 * is still null, so the result of the first success is kept, then resumes the caller with null.
 */
package consent

import e00.a_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ConsentSuccessListener(
    private val continuation: CancellableContinuation<Any?>,
    private val manager: ConsentManager
): () -> Unit {

    override fun invoke() {
        a_2.a.a("ConsentManager: requestConsentInfoUpdate SUCCESS")

        // remember status if needed
        if (manager.cachedStatus == null) {
            val status = ConsentManager.mapConsentStatus(manager.consentInformation)
            manager.cachedStatus = status
        }

        // continue suspension
        continuation.resume(null)
    }
}
