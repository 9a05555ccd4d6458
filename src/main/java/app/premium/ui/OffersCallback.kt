/*
 * Adapts the view model into a function that turns loaded offers into OfferUiState, passing its
 * onboarding and start-like-pro flags.
 */
package app.premium.ui

import rp.Offer

class OffersCallback(val viewModel: PremiumBaseViewModel) :
    (List<Offer>) -> OfferUiState {
    override fun invoke(offers: List<Offer>): OfferUiState {
        return viewModel.offerFormatter.buildOfferState(
            offers,
            viewModel.isOnboardingEnabled,
            viewModel.startLikeProEnabled
        )
    }
}
