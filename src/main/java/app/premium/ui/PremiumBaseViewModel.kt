/*
 * Base view model for premium and onboarding screens. It builds a PremiumScreenState from saved
 * navigation arguments and launches the screen flow with callbacks that load offers, turn them
 * into OfferUiState through offerFormatter and check trials. uiState and effects come from that
 * state holder, and the layout and onboarding flag come from the PremiumHelper configuration.
 */
package app.premium.ui

import android.app.Application
import androidx.annotation.LayoutRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melnenix.android.R
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ni.DeviceInfo
import np.PremiumScreenContract
import np.PremiumScreenState
import np.ScreenArgs
import np.ScreenFlowConfig
import np.ScreenType
import app.premium.PremiumKeys
import vq.ButtonStyle
import vq.PriceFormatter

abstract class PremiumBaseViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) :
    AndroidViewModel(application),
    PremiumScreenContract<OfferUiState> {

    /**
     * Cancelled in onCleared when non-null.
     */
    @JvmField
    var timer: OneTimeOfferTimer? = null

    @JvmField
    val offerFormatter = OfferUiBuilder(
        application = application,
        priceFormat = PriceFormatter(application),
        configuration = PremiumHelper.getInstance().configuration
    )

    /**
     * lazy caches the initializer's result on the first read of isOnboardingEnabled, so the flag
     * stays fixed for this view model's lifetime.
     */
    val premiumLazy = lazy(
        OnboardingLazyInitializer()
    )

    /**
     * The screen type comes from the "premium_screen_type" saved-state entry and defaults to
     * RELAUNCH when that entry is absent.
     */
    @JvmField
    val screenManager: PremiumScreenState<OfferUiState> = PremiumScreenState(
        scope = viewModelScope,
        screenArgs = ScreenArgs(
            screenType = savedStateHandle["premium_screen_type"] ?: ScreenType.RELAUNCH,
            source = savedStateHandle["source"]
        ),
        defaultCopy = null,
        defaultButtonStyle = ButtonStyle.DEFAULT,
        layoutName = application.resources.getResourceName(layoutRes),
        themeMode = DeviceInfo.getThemeMode(application)
    )

    @JvmField
    val startLikeProEnabled: Boolean = screenManager.screenType == ScreenType.START_LIKE_PRO

    val countdownState = MutableStateFlow<Long?>(null)

    val countdown = countdownState.asStateFlow()

    /**
     * Kotlin runs initializers in declaration order, so every backing-field property that this
     * launch or its callbacks read is declared above it. layoutRes and isOnboardingEnabled are
     * getters only and need no ordering.
     */
    init {
        screenManager.scope.launch(
            screenManager.coroutineContext,
            block = ScreenFlowConfig(
                screenManager,
                onInit = InitialLoadCoroutine(this, null),
                onOffersLoaded = OffersCallback(this),
                onTrialLoaded = TrialCheckCoroutine(this)
            )
        )
    }

    val layoutRes: Int
        @LayoutRes get() {
            // A start-like-pro screen uses the configured layout variant and falls back to
            // activity_premium when the layout name is empty or no variant resolves.
            return when {
                startLikeProEnabled -> {
                    val config = PremiumHelper.getInstance().configuration.appConfig
                    val layoutName = if (config.startLikeProActivityLayout.isEmpty()) null
                    else PremiumHelper.getInstance().configuration
                        .getLayoutVariant(config.startLikeProActivityLayout, PremiumKeys.PH_ONBOARDING_LAYOUT_VARIANT)
                    layoutName ?: R.layout.activity_premium
                }

                isOnboardingEnabled -> PremiumHelper.getInstance().configuration.getOnboardingLayout()
                else -> PremiumHelper.getInstance().configuration.getPremiumLayout()
            }
        }
    val isOnboardingEnabled: Boolean
        get() = premiumLazy.value

    /**
     * Property delegation reads screenManager's state on each access rather than copying it.
     */
    override val uiState by screenManager::state

    override val effects by screenManager::effects

    override fun onCleared() {
        super.onCleared()
        // The view model holds the timer, so it is stopped together with the view model.
        timer?.cancel()
    }

}
