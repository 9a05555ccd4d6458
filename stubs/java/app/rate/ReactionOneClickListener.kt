// Stand-in for the premium/ads helper SDK's rate-dialog click on reaction 1: chooses 1 stars.
package app.rate

import android.view.View
import androidx.lifecycle.ViewModelProvider

class ReactionOneClickListener(val dialog: RateBarDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewModelProvider(dialog)[RateViewModel::class.java].selectStars(1)
    }
}
