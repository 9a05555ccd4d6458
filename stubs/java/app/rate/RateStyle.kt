// Stand-in for the premium/ads helper SDK's rate-dialog style: colour resources, null where unset.
package app.rate

data class RateStyle(
    val backgroundPositiveButton: Int,
    val backgroundDisabledButton: Int?,
    val rippleColor: Int?,
    val dialogBackground: Int?,
    val textColor: Int?,
    val textFeedback: Int?
)
