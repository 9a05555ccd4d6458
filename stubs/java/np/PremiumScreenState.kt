// Stand-in for the premium/ads helper SDK's premium-screen state: billing is absent, so no offer is ever loaded or bought.
package np

import android.app.Activity
import app.premium.ui.ScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rp.Offer
import vq.ButtonStyle
import kotlin.coroutines.CoroutineContext

class PremiumScreenState<T>(
    val scope: CoroutineScope,
    val screenArgs: ScreenArgs,
    val defaultCopy: Any?,
    val defaultButtonStyle: ButtonStyle,
    val layoutName: String,
    val themeMode: Int
) {
    val screenType: ScreenType get() = screenArgs.screenType

    val coroutineContext: CoroutineContext get() = scope.coroutineContext

    val state: StateFlow<T?> = MutableStateFlow(null)

    val effects = MutableSharedFlow<ScreenEvent>()

    /** The loaded offers; none. */
    @JvmField
    val offers: List<Offer> = emptyList()

    /** Buys the offer; nothing can be bought here. */
    fun purchase(offer: Offer, activity: Activity) {
    }

    companion object {
        /** Reloads the offers; there are none to load. */
        @JvmStatic
        fun refresh(state: PremiumScreenState<*>, force: Boolean, flags: Int) {
        }
    }
}
