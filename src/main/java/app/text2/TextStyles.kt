/*
 * Defines default text style values and merges a set of optional style attributes into an existing
 * TextSpanStyle. An attribute counts as unset when it is a null reference, a packed color of 16,
 * or a text unit whose type bits are zero. Each unset attribute keeps the base value, and base
 * itself is returned when every set attribute already matches it. Otherwise the foreground is
 * built from the brush and alpha, or from the color, merged into the base foreground, and the
 * other attributes are copied into a new TextSpanStyle.
 */
package app.text2

import app.colors.ColorAlpha
import app.font.Family
import app.font.Slant
import app.font.Synthesis
import app.font.Weight
import app.graphics.Colors
import app.graphics.PaintBrush
import app.graphics.ShaderPaint
import app.graphics.SolidBrush
import app.graphics.TextShadow
import app.graphics.Units
import app.intl.LocaleSet
import app.textstyle.BaselineOffset
import app.textstyle.BrushForeground
import app.textstyle.ColorForeground
import app.textstyle.Decoration
import app.textstyle.ForegroundStyle
import app.textstyle.GlyphTransform
import app.units.TextUnits

// Default values.
internal val defaultFontSize = Units.sp(14)
/**
 * The letter-spacing default is zero sp.
 */
internal val defaultLetterSpacing = Units.sp(0)
internal val defaultColor = Colors.defaultBackground

// A packed color of 16 means that no color is set.
internal val defaultBrush: ForegroundStyle =
    Colors.defaultText.let { if (it != 16L) ColorForeground(it) else ForegroundStyle.Unset }

/**
 * Merges the given attributes into [base]. Unset attributes keep the value of [base];
 * [base] itself is returned when nothing would change.
 */
internal fun mergeSpanStyle(
    base: TextSpanStyle,
    color: Long,
    brush: PaintBrush?,
    alpha: Float,
    fontSize: Long,
    fontWeight: Weight?,
    fontStyle: Slant?,
    fontSynthesis: Synthesis?,
    fontFamily: Family?,
    fontFeatures: String?,
    letterSpacing: Long,
    baselineShift: BaselineOffset?,
    textGeometricTransform: GlyphTransform?,
    localeList: LocaleSet?,
    background: Long,
    textDecoration: Decoration?,
    shadow: TextShadow?,
    drawStyle: androidx.work.l_2?,
): TextSpanStyle {
    // A text unit without type bits is unset.
    val fontSizeType = fontSize and 0xff00000000L

    // Masking with 0xff00000000 keeps only the type bits: a unit of 0x100000000 stays nonzero and
    // counts as set, while 0x41600000 masks to 0 and counts as unset. The brush must equal the
    // base brush in every case, so a null brush also needs a null base brush. Color is compared
    // only when no brush is given, and alpha only when one is. The font family is compared by
    // identity, not by equals.
    if ((fontSizeType == 0L || TextUnits.areEqual(fontSize, base.fontSize)) &&
        (brush != null || color == 16L || Colors.areEqual(color, base.foreground.color))
        && (fontStyle == null || fontStyle == base.fontStyle)
        && (fontWeight == null || fontWeight == base.fontWeight)
        && (fontFamily == null || fontFamily === base.fontFamily)
        && ((letterSpacing and 0xff00000000L) == 0L || TextUnits.areEqual(letterSpacing, base.letterSpacing))
        && (textDecoration == null || textDecoration == base.textDecoration)
        && (brush == base.foreground.brush)
        && (brush == null || alpha == base.foreground.alpha)
        && (fontSynthesis == null || fontSynthesis == base.fontSynthesis)
        && (fontFeatures == null || fontFeatures == base.fontFeatureSettings)
        && (baselineShift == null || baselineShift == base.baselineShift)
        && (textGeometricTransform == null || textGeometricTransform == base.textGeometricTransform)
        && (localeList == null || localeList == base.localeList)
        && (background == 16L || Colors.areEqual(background, base.background))
        && (shadow == null || shadow == base.shadow)
        && (drawStyle == null || drawStyle == base.drawStyle)) {
        // Returning base keeps the existing instance, so no new style is built when nothing would
        // change.
        return base
    }
    // Stays Unset when there is neither a brush nor a color other than 16.
    var newForeground: ForegroundStyle = ForegroundStyle.Unset
    if (brush != null) {
        when (brush) {
            is SolidBrush -> {
                // The solid color's alpha is modulated by alpha. If the result is 16, the
                // foreground stays Unset.
                val newPaintColor = ColorAlpha.modulate(brush.color, alpha)
                if (newPaintColor != 16L) {
                    newForeground = ColorForeground(newPaintColor)
                }
            }

            is ShaderPaint -> newForeground = BrushForeground(brush, alpha)

            else -> throw NoWhenBranchMatchedException()
        }
    } else if (color != 16L) {
        // The color is used only when no brush is given; a brush always takes precedence.
        newForeground = ColorForeground(color)
    }
    // Each argument falls back to the base value when it is unset by its own rule: null, 16, or
    // zero type bits.
    return TextSpanStyle(
        base.foreground.merge(newForeground),
        if (fontSizeType == 0L) base.fontSize else fontSize,
        fontWeight ?: base.fontWeight,
        fontStyle ?: base.fontStyle,
        fontSynthesis ?: base.fontSynthesis,
        fontFamily ?: base.fontFamily,
        fontFeatures ?: base.fontFeatureSettings,
        if ((letterSpacing and 0xff00000000L) == 0L) base.letterSpacing else letterSpacing,
        baselineShift ?: base.baselineShift,
        textGeometricTransform ?: base.textGeometricTransform,
        localeList ?: base.localeList,
        if (background == 16L) base.background else background,
        textDecoration ?: base.textDecoration,
        shadow ?: base.shadow,
        drawStyle ?: base.drawStyle,
    )
}
