// Stand-in for the premium/ads helper SDK's rate-dialog click on reaction 3: chooses 3 stars.
package app.rate

import android.view.View
import androidx.lifecycle.ViewModelProvider

class ReactionThreeClickListener(val dialog: RateBarDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewModelProvider(dialog)[RateViewModel::class.java].selectStars(3)
    }
}
