/*
 * Failure callback for a consent info update: passes the error text to a_2.a.a, then resumes the
 * caller with the FormError as its result instead of throwing.
 */
package consent

import com.google.android.ump.FormError
import e00.a_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ConsentFailureListener(
    private val continuation: CancellableContinuation<Any?>
): (FormError) -> Unit {

    override fun invoke(error: FormError) {
        a_2.a.a("ConsentManager: requestConsentInfoUpdate FAILED. Error - ${error.message}")
        continuation.resume(error)
    }
}
