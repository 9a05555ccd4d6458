package consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting consent call with the form's result once the form is closed.
 */
class ConsentFormDismissListener(
    private val continuation: CancellableContinuation<FormError?>
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        if (continuation.isActive) {
            continuation.resume(error)
        }
    }
}
