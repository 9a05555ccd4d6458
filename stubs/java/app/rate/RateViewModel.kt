// Stand-in for the premium/ads helper SDK's rate-dialog view model: keeps the chosen stars and passes the dialog's events on.
package app.rate

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class RateViewModel : ViewModel() {
    val stars = MutableStateFlow(RateStars(0))

    internal val mutableUiEvents = MutableSharedFlow<RateUiEvent>(extraBufferCapacity = 1)

    internal val uiEvents: SharedFlow<RateUiEvent> = mutableUiEvents

    /** Set once the user chose to rate in the store. */
    var showStore = false

    fun selectStars(count: Int) {
        stars.value = RateStars(count)
    }

    /** Reports a closed dialog to the SDK's analytics, which is absent. */
    fun logCancel(stars: Int, reason: String) {
    }
}
