// Stand-in for the premium/ads helper SDK's rate-dialog star state: 1-3 stars offer feedback, 4-5 stars the store.
package app.rate

import com.melnenix.android.R

data class RateStars(val count: Int) {
    val oneStarActive: Boolean get() = count >= 1
    val twoStarsActive: Boolean get() = count >= 2
    val threeStarsActive: Boolean get() = count >= 3
    val fourStarsActive: Boolean get() = count >= 4
    val fiveStarsActive: Boolean get() = count >= 5
    val positiveButtonEnabled: Boolean get() = count >= 4
    val showPositive: Boolean get() = count == 0 || count >= 4
    val feedbackButtonVisible: Boolean get() = count in 1..3
    val feedbackText: Int get() = R.string.customer_support
}
