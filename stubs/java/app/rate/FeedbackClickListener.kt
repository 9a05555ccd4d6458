// Stand-in for the premium/ads helper SDK's rate-dialog "feedback" click: writes to the configured support addresses.
package app.rate

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telriro.premiumhelper.PremiumHelper

class FeedbackClickListener(val dialog: RateBarDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val config = PremiumHelper.getInstance().G.b
        ViewModelProvider(dialog)[RateViewModel::class.java].mutableUiEvents.tryEmit(
            RateUiEvent.SendToSupport(config.f(op.e_2.r0) ?: "", config.f(op.e_2.s0) ?: "")
        )
    }
}
