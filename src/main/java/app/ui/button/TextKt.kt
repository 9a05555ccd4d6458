/*
 * Renders plain or annotated text with soft wrapping always off. Both Text overloads first pass
 * their explicit arguments through mergeThemed. That function resolves each attribute from the
 * first specified value among the explicit argument, the ambient content color (for color only)
 * and the style's own value. The ambient content color is what ClickableSurface provides, so text
 * inside it picks up contentColor unless a color is passed.
 */
package app.ui.button

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

@Composable
fun Text(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    textAlign: TextAlign,
    lineHeight: TextUnit,
    fontSize: TextUnit = style.fontSize,
    letterSpacing: TextUnit = style.letterSpacing,
    fontWeight: FontWeight? = style.fontWeight,
    color: Color,
    fontFamily: FontFamily? = style.fontFamily,
    minLines: Int = 1,
    maxLines: Int,
    overflow: TextOverflow
) {
    // Arguments are positional and must follow mergeThemed's parameter order. fontSize, lineHeight
    // and letterSpacing are all TextUnit, so swapping any two of them would still compile.
    val mergedStyle = style.mergeThemed(
        textAlign,
        fontSize,
        color,
        fontWeight,
        fontFamily,
        lineHeight,
        letterSpacing
    )

    // Because softWrap is false, lines break only at explicit line breaks, and a long line is
    // handled by overflow instead of wrapping.
    BasicText(
        text = text,
        modifier = modifier,
        style = mergedStyle,
        overflow = overflow,
        softWrap = false,
        maxLines = maxLines,
        minLines = minLines
    )
}

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier,
    style: TextStyle,
    textAlign: TextAlign,
    fontSize: TextUnit = style.fontSize,
    letterSpacing: TextUnit = style.letterSpacing,
    fontWeight: FontWeight? = style.fontWeight,
    color: Color,
    lineHeight: TextUnit,
    fontFamily: FontFamily? = style.fontFamily,
    minLines: Int = 1,
    maxLines: Int,
    overflow: TextOverflow
) {
    // This is the same merge as in the String overload; span styles inside the annotated text
    // still override the merged base style.
    val mergedStyle = style.mergeThemed(
        textAlign,
        fontSize,
        color,
        fontWeight,
        fontFamily,
        lineHeight,
        letterSpacing
    )

    BasicText(
        text = text,
        modifier = modifier,
        style = mergedStyle,
        overflow = overflow,
        softWrap = false,
        maxLines = maxLines,
        minLines = minLines
    )
}

/**
 * Copies this style, taking each of color, text align, font size, line height and letter spacing
 * from the first specified candidate: the explicit value first, then the theme, then the style itself.
 */
@Composable
fun TextStyle.mergeThemed(
    textAlign: TextAlign,
    fontSize: TextUnit,
    color: Color,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    lineHeight: TextUnit,
    letterSpacing: TextUnit
): TextStyle {
    val styleColor = this.color
    // Candidate order sets precedence. For example, with color Unspecified, LocalContentColor Red
    // and style color Blue, the result is Red, so the style's own color is used only when the
    // ambient color is also unspecified.
    val candidates = listOf(color, LocalContentColor.current, styleColor)

    val mergedColor = candidates.firstOrNull { it.isSpecified }
        ?: Color.Unspecified

    // Text align has no theme step: the explicit value wins, then the style's. If both are
    // unspecified, the result is Unspecified.
    val mergedTextAlign = listOf(textAlign, this.textAlign).firstOrNull { it != TextAlign.Unspecified }
        ?: TextAlign.Unspecified

    // Text defaults fontSize to style.fontSize, so both candidates are the same unless the caller
    // passes a size.
    val mergedFontSize = listOf(fontSize, this.fontSize).firstOrNull { it.isSpecified }
        ?: TextUnit.Unspecified

    val mergedLineHeight = listOf(lineHeight, this.lineHeight).firstOrNull { it.isSpecified }
        ?: TextUnit.Unspecified

    val mergedLetterSpacing = listOf(letterSpacing, this.letterSpacing).firstOrNull { it.isSpecified }
        ?: TextUnit.Unspecified

    // fontWeight and fontFamily are passed through without fallback. Text defaults them to the
    // style's values, but an explicit null clears them in the copy.
    return copy(
        color = mergedColor,
        fontSize = mergedFontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = mergedLetterSpacing,
        textAlign = mergedTextAlign,
        lineHeight = mergedLineHeight
    )
}
