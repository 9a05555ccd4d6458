// Stand-in for the premium/ads helper SDK's rate-dialog click on reaction 4: chooses 4 stars.
package app.rate

import android.view.View
import androidx.lifecycle.ViewModelProvider

class ReactionFourClickListener(val dialog: RateBarDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewModelProvider(dialog)[RateViewModel::class.java].selectStars(4)
    }
}
