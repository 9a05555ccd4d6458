// Stand-in for the premium/ads helper SDK's rate-us helper: the result types its dialog reports.
package app.rate

object RateHelper {

    /** How the rate-us flow ended: the store was opened from the dialog, or nothing was shown. */
    enum class RateUi {
        DIALOG,
        NONE
    }

    fun interface RateResultListener {
        fun invoke(rateUi: RateUi)
    }
}
