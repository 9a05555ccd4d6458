/*
 * One-off events the dialog's view model flow carries to UiEventsCollector.
 */
package app.rate

internal sealed class RateUiEvent {

    data class FlowCompleted(val rateUi: RateHelper.RateUi) : RateUiEvent()

    data class SendToGooglePlay(val withDelay: Boolean = false) : RateUiEvent()

    data class SendToSupport(val supportEmail: String, val supportVipEmail: String) : RateUiEvent()
}
