// Stand-in for the premium/ads helper SDK's rate-dialog "rate" click: sends the user to the store and closes the dialog.
package app.rate

import android.view.View
import androidx.lifecycle.ViewModelProvider

class PositiveClickListener(val dialog: RateBarDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = ViewModelProvider(dialog)[RateViewModel::class.java]
        viewModel.showStore = true
        viewModel.mutableUiEvents.tryEmit(RateUiEvent.SendToGooglePlay())
        dialog.dismissAllowingStateLoss()
    }
}
