// Stand-in for the premium/ads helper SDK's rate-dialog button backgrounds: rounded shapes in the style's colours.
package app.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.rate.RateStyle

class RateDrawableHelper {

    fun createPositiveBackground(context: Context, style: RateStyle): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = 24 * context.resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, style.backgroundPositiveButton))
        }

    /** In the dialog's own call-to-action colour. */
    fun createFeedbackBackground(context: Context, style: RateStyle, dialogStyle: RateStyle): GradientDrawable =
        createPositiveBackground(context, dialogStyle)

    fun textColor(context: Context, color: Int): Int = ContextCompat.getColor(context, color)
}
