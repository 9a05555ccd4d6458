/*
 * Renders a node map as a Compose Row. Children, horizontal arrangement and vertical alignment are
 * read through readProperty, which resolves brace-wrapped strings against the node's variables and
 * coerces values with castValue. The modifier is built in a fixed order: applyNodeModifier runs
 * first, then applyScrollModifier with two remembered scroll states. Each child is passed to
 * RenderNode inside a provider that exposes this Row's scope through LocalRowScope.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.binding.evaluateExpression
import app.binding.transformValue
import app.scroll.rememberNodeScrollState
import app.variables.resolveVariable
import java.util.LinkedHashMap

@Composable
fun RenderRow(node: LinkedHashMap<String, Any?>, modifier: Modifier) {
    val children = readProperty<List<Any?>>(node, "children", emptyList<Any?>())
    val horizontalArrangement = readProperty<String>(node, "horizontalArrangement", "Start")
    val verticalAlignment = readProperty<String>(node, "verticalAlignment", "Top")

    val scrollX = rememberNodeScrollState()
    val scrollY = rememberNodeScrollState()

    var m = applyNodeModifier(modifier, node)
    // Keying remember on the state keeps the same provider lambda across recompositions until the
    // scroll state object changes.
    val scrollXProvider = remember(scrollX) { { scrollX } }
    val scrollYProvider = remember(scrollY) { { scrollY } }
    m = applyScrollModifier(m, node, scrollXProvider, scrollYProvider)

    // Matching is exact and case-sensitive, so "center" or any unknown name falls back to
    // Arrangement.Start.
    fun getArrangement(name: String): Arrangement.Horizontal {
        return when (name) {
            "Start" -> Arrangement.Start
            "End" -> Arrangement.End
            "Center" -> Arrangement.Center
            "SpaceBetween" -> Arrangement.SpaceBetween
            "SpaceAround" -> Arrangement.SpaceAround
            "SpaceEvenly" -> Arrangement.SpaceEvenly
            else -> Arrangement.Start
        }
    }

    fun getAlignment(name: String): Alignment.Vertical {
        return when (name) {
            "Top" -> Alignment.Top
            "Bottom" -> Alignment.Bottom
            "CenterVertically" -> Alignment.CenterVertically
            else -> Alignment.Top
        }
    }

    val arrangement = getArrangement(horizontalArrangement)

    val alignment = getAlignment(verticalAlignment)

    Row(modifier = m, horizontalArrangement = arrangement, verticalAlignment = alignment) {
        // Descendants rendered by RenderNode can read this RowScope from LocalRowScope.
        CompositionLocalProvider(LocalRowScope provides this) {
            for (i in children) {
                RenderNode(i)
            }
        }
    }
}

/**
 * Reads [key] from [node], resolving "{...}" templates against the node's "variables",
 * and falls back to [default] when the key is absent or the value has the wrong type.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> readProperty(node: Map<String, Any?>, key: String, default: T): T {
    // A lookup failure is logged with the key and then treated as a missing value.
    val result = runCatching { node[key] }
    val error = result.exceptionOrNull()
    if (error != null) {
        println("Error: ${error.message} - $key")
    }
    var raw = result.getOrNull()
    // The default is substituted here only when the key is absent. An explicit null still ends up
    // as the default through the elvis operator at the return.
    if (raw == null && !node.containsKey(key)) {
        raw = default
    }
    // For example, "{count}" becomes "count" and goes to resolveVariable, while "{a#b}" contains
    // "#" and goes to evaluateExpression.
    val value: T? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val expression = raw.substring(1, raw.length - 1)
        val resolved = if (expression.contains("#")) {
            evaluateExpression(expression, node["variables"] as Map<String, Any?>)
        } else {
            resolveVariable(expression, node["variables"] as? Map<String, Any?> ?: emptyMap())
        }
        castValue<T>(resolved)
    } else {
        castValue<T>(raw)
    }
    // If the value has the wrong type, castValue returns null and the default is used. For
    // example, a String stored under "children" yields emptyList. Keys beginning with "gradient"
    // set the flag passed to transformValue.
    return transformValue(value ?: default, node, key.startsWith("gradient")) as T
}

/** Converts numbers to the requested numeric type; any other value is only type-checked. */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> castValue(value: Any?): T? {
    // For example, an Int 3 requested as Float becomes 3.0f, but the String "3" requested as Float
    // fails the safe cast and yields null.
    return when (T::class) {
        Float::class -> if (value is Number) value.toFloat() as T else value as? T
        Double::class -> if (value is Number) value.toDouble() as T else value as? T
        Int::class -> if (value is Number) value.toInt() as T else value as? T
        Long::class -> if (value is Number) value.toLong() as T else value as? T
        else -> value as? T
    }
}
