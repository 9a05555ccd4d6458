// Stand-in for the premium/ads helper SDK's contract of a premium-screen view model.
package np

import app.premium.ui.ScreenEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PremiumScreenContract<T> {
    val uiState: StateFlow<T?>
    val effects: Flow<ScreenEvent>
}
