/*
 * Suspend callback that runs OffersLoadedCoroutine on Dispatchers.Main.immediate, only for
 * onboarding screens outside start-like-pro mode.
 */
package app.premium.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrialCheckCoroutine(val viewModel: PremiumBaseViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        if (viewModel.isOnboardingEnabled && !viewModel.startLikeProEnabled) {
            withContext(Dispatchers.Main.immediate) { OffersLoadedCoroutine(viewModel, null).invoke(this, null) }
        }
    }
}
