package app.rate

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melnenix.android.R
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch

/**
 * Turns each RateUiEvent into its side effect: notifying the dialog's listener, opening the store,
 * or starting a support mail. The collector holds the dialog and its root view, so handle must run
 * while both are still usable.
 */
internal class UiEventsCollector(
    private val dialog: RateBarDialog,
    private val view: View
) {
    suspend fun handle(event: RateUiEvent) {
        when (event) {
            is RateUiEvent.FlowCompleted -> {
                dialog.listener?.invoke(event.rateUi)
            }

            is RateUiEvent.SendToGooglePlay -> {
                val externalHelper = PremiumHelper.instance.externalHelper
                val activity = dialog.requireActivity()
                // Launched on the activity's scope, not the dialog's, so the store call is tied to
                // the activity's lifecycle rather than the dialog's.
                activity.lifecycleScope.launch {
                    externalHelper.sendToGooglePlay(activity)
                }
            }

            is RateUiEvent.SendToSupport -> {
                val activity = dialog.context as? AppCompatActivity

                // The negative button is clicked even when the context is not an
                // AppCompatActivity, in which case no mail is sent.
                view.findViewById<View?>(R.id.rate_dialog_negative_button)?.performClick()

                activity?.let {
                    PremiumHelper.instance.supportMailer.send(
                        activity,
                        event.supportEmail,
                        event.supportVipEmail
                    )
                }
            }
        }
    }
}
