/*
 * Checks at runtime that a pair of theme colors meets a minimum contrast ratio by the WCAG
 * relative-luminance formula, and throws when it does not. checkContrast resolves both attributes
 * and an optional opacity, blends the content over the background, then turns each color into
 * luminance with toRgbComponents and linearizeChannel. findColorFieldName only names attributes in
 * error messages.
 */
package theme

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.premium.ui.PremiumActivity
import com.melnenix.android.R
import kotlin.math.pow

object ContrastChecker {
    fun checkContrast(
        activity: PremiumActivity,
        @AttrRes contentAttr: Int,
        @AttrRes backgroundAttr: Int,
        @AttrRes opacityAttr: Int?,
        level: ContrastLevel
    ) {
        val minimum = when (level) {
            ContrastLevel.NORMAL_TEXT -> 4.5
            ContrastLevel.LARGE_TEXT -> 3.0
            ContrastLevel.NON_TEXT_UI -> 3.0
        }

        val contentColor = resolveColor(activity, contentAttr)
        val backgroundColorRaw = resolveColor(activity, backgroundAttr)

        var alpha = 1f
        opacityAttr?.let {
            val typedValue = TypedValue()
            val hasAttribute = activity.theme.resolveAttribute(it, typedValue, true)
            if (!hasAttribute) {
                throw IllegalArgumentException("Attribute not found in theme: ${findColorFieldName(it)}")
            }
            // Example: a fraction attribute of 50% gives getFraction(1f, 1f) = 0.5. Integer data
            // is used as the alpha directly, and dimensions or other types throw.
            alpha = when (typedValue.type) {
                TypedValue.TYPE_FRACTION -> typedValue.getFraction(1f, 1f)
                TypedValue.TYPE_FLOAT -> typedValue.float
                TypedValue.TYPE_DIMENSION -> throw IllegalArgumentException("Attribute is dimension; expected fraction or float.")
                TypedValue.TYPE_INT_DEC, TypedValue.TYPE_INT_HEX -> typedValue.data.toFloat()
                else -> throw IllegalArgumentException("Unsupported type for opacity: ${typedValue.type}")
            }
        }

        // A background that resolves to 0 falls back to ph_cta_color, but only for
        // premium_offer_cta_button_color.
        val backgroundColor = when {
            backgroundColorRaw == 0 && backgroundAttr == R.attr.premium_offer_cta_button_color ->
                ContextCompat.getColor(activity, R.color.ph_cta_color)
            else -> backgroundColorRaw
        }

        val (cR, cG, cB) = toRgbComponents(contentColor)
        val (bR, bG, bB) = toRgbComponents(backgroundColor)

        // Alpha-blends content over background. Example: white at alpha 0.5 on black gives 0.5 per
        // channel.
        val foreR = alpha * cR + (1 - alpha) * bR
        val foreG = alpha * cG + (1 - alpha) * bG
        val foreB = alpha * cB + (1 - alpha) * bB

        val foreL = 0.2126 * linearizeChannel(foreR) +
                0.7152 * linearizeChannel(foreG) +
                0.0722 * linearizeChannel(foreB)

        val backL = 0.2126 * linearizeChannel(bR) +
                0.7152 * linearizeChannel(bG) +
                0.0722 * linearizeChannel(bB)

        // Lighter over darker, each plus 0.05, so the ratio runs from 1 for equal colors to 21 for
        // white on black. Example: blended 0.5 grey (luminance 0.214) on black gives 0.264 / 0.05
        // = 5.28, which passes NORMAL_TEXT.
        val contrast = (foreL.coerceAtLeast(backL) + 0.05) / (foreL.coerceAtMost(backL) + 0.05)

        if (contrast < minimum) {
            throw IllegalStateException(
                "Contrast ratio $contrast too low between the content: ${findColorFieldName(
                    contentAttr
                )} and the background: ${findColorFieldName(backgroundAttr)}. Content alpha: $alpha"
            )
        }
    }

    /**
     * Ignores the alpha byte and scales each channel to 0..1. Example: 0xFF808080 gives 128 / 255
     * ≈ 0.502 each.
     */
    fun toRgbComponents(@ColorInt color: Int): Triple<Double, Double, Double> {
        val r = ((color shr 16) and 0xff) / 255.0
        val g = ((color shr 8) and 0xff) / 255.0
        val b = (color and 0xff) / 255.0
        return Triple(r, g, b)
    }

    fun linearizeChannel(channel: Double): Double {
        // A linear segment up to 0.03928, then a 2.4 power curve. Example: 0.5 gives about 0.214.
        return if (channel <= 0.03928) channel / 12.92 else ((channel + 0.055) / 1.055).pow(2.4)
    }

    /**
     * Reverse lookup over R.attr's public fields, used only to name attributes in error
     * messages. Returns null when no field matches.
     */
    fun findColorFieldName(@AttrRes color: Int): String? {
        for (field in R.attr::class.java.fields) {
            if (field.getInt(null) == color) {
                return field.name
            }
        }
        return null
    }

    fun resolveColor(activity: PremiumActivity, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        val hasAttribute = activity.theme.resolveAttribute(attr, typedValue, true)
        if (!hasAttribute) {
            throw IllegalArgumentException("Attribute not found in theme: ${findColorFieldName(attr)}")
        }
        // With references resolved, a nonzero resourceId means the color is read from that
        // resource; otherwise data holds the packed ARGB color.
        return if (typedValue.resourceId != 0) {
            activity.resources.getColor(typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    enum class ContrastLevel { NORMAL_TEXT, LARGE_TEXT, NON_TEXT_UI }
}
