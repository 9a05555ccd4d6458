// Stand-in for the premium/ads helper SDK's rate-dialog click on reaction 2: chooses 2 stars.
package app.rate

import android.view.View
import androidx.lifecycle.ViewModelProvider

class ReactionTwoClickListener(val dialog: RateBarDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewModelProvider(dialog)[RateViewModel::class.java].selectStars(2)
    }
}
