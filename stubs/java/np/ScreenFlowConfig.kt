// Stand-in for the premium/ads helper SDK's premium-screen loading flow: billing is absent, so no offer loads and no step is called.
package np

import app.premium.ui.OfferUiState
import kotlinx.coroutines.CoroutineScope
import rp.Offer

class ScreenFlowConfig(
    val screenState: PremiumScreenState<OfferUiState>,
    val onInit: Function1<*, *>,
    val onOffersLoaded: (List<Offer>) -> OfferUiState,
    val onTrialLoaded: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
