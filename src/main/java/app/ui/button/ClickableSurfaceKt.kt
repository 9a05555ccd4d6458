/*
 * Draws a clickable surface as a Row. The surface is clipped to a shape, filled, given button
 * semantics, and has an optional border, a hand hover pointer when enabled, and inner padding. The
 * caller's modifier is applied outside all of these, and contentColor is passed down to the
 * content through LocalContentColor.
 */
package app.ui.button

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    color: Color,
    contentColor: Color,
    padding: PaddingValues,
    borderColor: Color,
    borderWidth: Dp,
    modifier: Modifier,
    indication: Indication?,
    interactionSource: MutableInteractionSource,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    content: @Composable RowScope.() -> Unit
) {
    // Order matters here: clip comes before background and clickable, so both the fill and the
    // click feedback stay inside the shape. Padding is added last, so it sits inside the click
    // area and the padded space is tappable too.
    val modifiers = buildList<Modifier> {
        add(
            Modifier.clip(shape)
                .background(color)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick
                )
        )
        // Border only when it is visible
        if (borderWidth > 0.dp && borderColor != Color.Unspecified) {
            add(Modifier.border(borderWidth, borderColor, shape))
        }

        // A disabled surface shows the default pointer on hover.
        if (enabled) {
            add(Modifier.pointerHoverIcon(PointerIcon.Hand))
        }

        add(Modifier.padding(padding))
    }

    // Folding left to right with then keeps the modifiers in the order they were added: clip,
    // background, clickable, optional border and hover icon, then padding.
    var maybeWidth: Modifier = Modifier
    for (element in modifiers) {
        maybeWidth = maybeWidth.then(element)
    }

    // The caller's modifier goes first, so any size or outer padding it sets applies outside the
    // clip, background and click area.
    val mergedModifier = modifier.then(maybeWidth)

    Row(
        modifier = mergedModifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // Text's mergeThemed reads this value as the fallback color when no explicit color is
        // given.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content()
        }
    }
}
