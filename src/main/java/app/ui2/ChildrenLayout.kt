/*
 * Lays out a Box whose children, taken from the "children" prop, are each drawn by LogEntry.render
 * in list order and aligned by a named "contentAlignment" prop. Props are read through propValue,
 * which falls back to a default, resolves "{...}" expressions against "variables" and converts
 * numbers. The incoming modifier gets propsModifier first, then stateModifier with two remembered
 * state providers.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import bindings.evaluateHashExpression
import bindings.transformPropValue
import expressions.evaluateExpression
import state.rememberElementState

object ChildrenLayout {
    @Composable
    fun renderChildren(
        props: LinkedHashMap<String, Any?>,
        modifier: Modifier
    ) {
        val childList = propValue<List<Map<String, Any?>>>(props, "children", emptyList())
        val contentAlignment = propValue(props, "contentAlignment", "Center")

        // Any name not listed, including the default "Center" or a misspelled value, yields
        // Alignment.Center.
        val alignment = when (contentAlignment) {
            "TopStart" -> Alignment.TopStart
            "TopCenter" -> Alignment.TopCenter
            "TopEnd" -> Alignment.TopEnd
            "CenterStart" -> Alignment.CenterStart
            "CenterEnd" -> Alignment.CenterEnd
            "BottomStart" -> Alignment.BottomStart
            "BottomCenter" -> Alignment.BottomCenter
            "BottomEnd" -> Alignment.BottomEnd
            else -> Alignment.Center
        }

        // Two separately remembered states, each handed to the modifier through a provider lambda
        val firstState = rememberElementState()
        val secondState = rememberElementState()
        val styledModifier = modifier.propsModifier(props)
        // Keyed on its state, each lambda keeps the same instance across recompositions until
        // rememberElementState returns a different object.
        val firstProvider = remember(firstState) { { firstState } }
        val secondProvider = remember(secondState) { { secondState } }

        Box(
            modifier = styledModifier.stateModifier(props, firstProvider, secondProvider),
            contentAlignment = alignment
        ) {
            childList.forEach { child ->
                LogEntry.render(props = child)
            }
        }
    }

    // Reads a prop, resolving "{...}" expressions against the "variables" prop
    // and converting numbers when a numeric type is requested.
    private inline fun <reified T : Any> propValue(props: Map<String, Any?>, key: String, default: T): T {
        val result = runCatching { props[key] }
        result.exceptionOrNull()?.let { e ->
            println("Error: ${e.message} - $key")
        }
        var raw = result.getOrNull()
        // The default replaces only an absent key; a key stored with null stays null here, and
        // convertProp then turns that null into the default.
        if (raw == null && !props.containsKey(key)) {
            raw = default
        }
        val value = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
            val expression = raw.substring(1, raw.length - 1)
            // For example "{count}" becomes "count"; an expression containing "#" goes to
            // evaluateHashExpression, any other to evaluateExpression with an empty map when
            // "variables" is missing.
            val evaluated = if (expression.contains("#")) {
                evaluateHashExpression(expression, props["variables"] as Map<String, Any?>)
            } else {
                evaluateExpression(expression, props["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            convertProp<T>(evaluated) ?: default
        } else {
            convertProp<T>(raw) ?: default
        }
        // The gradient flag is set only for keys starting with "gradient".
        return transformPropValue(value, props, key.startsWith("gradient")) as T
    }

    /**
     * Numbers are converted to the requested numeric type, so 2.7 read as Int gives 2; a
     * non-number such as the string "5" fails the cast and yields null.
     */
    private inline fun <reified T : Any> convertProp(value: Any?): T? = when (T::class) {
        Float::class -> if (value is Number) value.toFloat() as T else value as? T
        Double::class -> if (value is Number) value.toDouble() as T else value as? T
        Int::class -> if (value is Number) value.toInt() as T else value as? T
        Long::class -> if (value is Number) value.toLong() as T else value as? T
        else -> value as? T
    }
}
