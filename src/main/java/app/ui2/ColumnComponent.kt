/*
 * Builds a Compose column from a map description. The children, verticalArrangement and
 * horizontalAlignment keys are each read with a default, resolved by resolveRaw and passed through
 * ValueResolver.applyGradient. The resulting strings are then mapped onto Compose arrangement and
 * alignment. The modifier is styled first and then given scrolling, and the column exposes its
 * scope to its children through a composition local.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.io.buffers.ComposeViewUtils
import app.focus.ValueResolver
import app.variables.VariableLookup

@Composable
fun renderColumn(column: java.util.LinkedHashMap<String, Any?>, modifier: Modifier) {
    // A missing key defaults to an empty list, and a null value or one that does not resolve to a
    // list also ends as an empty list after the cast.
    val children = (runCatching { column["children"] }
        .onFailure { println("Error: ${it.message} - children") }
        .getOrNull() ?: if (column.containsKey("children")) null else emptyList<Map<String, Any>>())
        .let { resolveRaw(it, column) as? List<Map<String, Any>> ?: emptyList() }
        .let { ValueResolver.applyGradient(it, column, false) }

    // Follows the same pattern as children: a missing key or a non-string result becomes "Top",
    // and "{dir}" is looked up as variable dir.
    val verticalArrangement = (runCatching { column["verticalArrangement"] }
        .onFailure { println("Error: ${it.message} - verticalArrangement") }
        .getOrNull() ?: if (column.containsKey("verticalArrangement")) null else "Top")
        .let { resolveRaw(it, column) as? String ?: "Top" }
        .let { ValueResolver.applyGradient(it, column, false) }

    val horizontalAlignment = (runCatching { column["horizontalAlignment"] }
        .onFailure { println("Error: ${it.message} - horizontalAlignment") }
        .getOrNull() ?: if (column.containsKey("horizontalAlignment")) null else "Start")
        .let { resolveRaw(it, column) as? String ?: "Start" }
        .let { ValueResolver.applyGradient(it, column, false) }

    val vArrangement = when (verticalArrangement) {
        "Top" -> Arrangement.Top
        "Bottom" -> Arrangement.Bottom
        "Center" -> Arrangement.Center
        "SpaceBetween" -> Arrangement.SpaceBetween
        "SpaceAround" -> Arrangement.SpaceAround
        "SpaceEvenly" -> Arrangement.SpaceEvenly
        else -> Arrangement.Top
    }

    // Only three names match here, so "Center", which is valid for vertical arrangement, falls
    // back to Alignment.Start.
    val hAlignment = when (horizontalAlignment) {
        "Start" -> Alignment.Start
        "CenterHorizontally" -> Alignment.CenterHorizontally
        "End" -> Alignment.End
        else -> Alignment.Start
    }

    val verticalScrollState = ComposeViewUtils.rememberScrollState()
    val horizontalScrollState = ComposeViewUtils.rememberScrollState()
    val extendedModifier = ModifierFactory.applyStyle(modifier, column)
    // Keyed on the state, so the same provider lambda is kept across recompositions and is rebuilt
    // only if a different scroll state instance is returned.
    val verticalScroll = remember(verticalScrollState) { { verticalScrollState } }
    val horizontalScroll = remember(horizontalScrollState) { { horizontalScrollState } }
    // Scroll is layered onto the already styled modifier, so the style modifiers come first in the
    // chain.
    val finalModifier = ModifierFactory.applyScroll(extendedModifier, column, verticalScroll, horizontalScroll)

    androidx.compose.foundation.layout.Column(
        verticalArrangement = vArrangement,
        horizontalAlignment = hAlignment,
        modifier = finalModifier
    ) {
        // Children can read the enclosing column scope through the composition local.
        CompositionLocalProvider(ModifierFactory.LocalColumnScope provides this) {
            // The children lambda is invoked directly with the current composer and 0.
            ColumnContentLambda(children).invoke(currentComposer, 0)
        }
    }
}

// Values wrapped in braces are references resolved against the map's "variables".
private fun resolveRaw(value: Any?, context: java.util.LinkedHashMap<String, Any?>): Any? {
    // Only strings that both start and end with a brace count as references, so "{size}" yields
    // the reference size.
    return if (value is String && value.startsWith("{") && value.endsWith("}")) {
        val ref = value.substring(1, value.length - 1)
        if (ref.contains("#")) {
            // Unlike the branch below, this cast throws if variables is absent or not a map.
            ValueResolver.resolve(ref, context["variables"] as Map<String, Any>)
        } else {
            VariableLookup.lookup(ref, context["variables"] as? Map<String, Any> ?: emptyMap())
        }
    } else value
}
