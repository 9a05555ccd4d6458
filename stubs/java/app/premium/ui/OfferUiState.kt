// Stand-in for the premium/ads helper SDK's premium-screen state: prices and call-to-action text.
package app.premium.ui

data class OfferUiState(
    val mainOfferPrice: String?,
    val mainRestoreOfferPrice: String?,
    val isOnboardingEnabled: Boolean,
    val ctaResId: Int,
    val startLikeProEnabled: Boolean
)
