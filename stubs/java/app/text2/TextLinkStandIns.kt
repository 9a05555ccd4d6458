// Stand-in for Compose ui-text's SpanStyle, TextLinkStyles and SpanStyle saver (Compose is not in the build), as named by app/text2/ListToStopsMapper.
package app.text2

class TextSpanStyle

class LinkStyles(
    val style: TextSpanStyle?,
    val focusedStyle: TextSpanStyle?,
    val hoveredStyle: TextSpanStyle?,
    val pressedStyle: TextSpanStyle?
)

class SpanStyleSaver {
    val restore: (Any) -> TextSpanStyle? = { TextSpanStyle() }
}

object StyleSavers {
    val spanStyleSaver = SpanStyleSaver()
}
