/*
 * Turns the ads SDK's initialization callback into a coroutine resume by completing the given
 * continuation when initialization finishes.
 */
package ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InitCompleteListener(private val continuation: CancellableContinuation<Unit>) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // Skips continuations that were cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
