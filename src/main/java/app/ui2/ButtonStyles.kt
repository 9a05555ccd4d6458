/*
 * Exposes a click handler through a static composition local; renderButton provides the given
 * handler to its content, which otherwise sees an empty no-op default.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

object ButtonStyles {
    // Click handler made available to the content of renderButton
    val buttonStyle = staticCompositionLocalOf<(Any?) -> Unit> { {} }

    @Composable
    fun renderButton(clickHandler: (Any?) -> Unit, content: @Composable () -> Unit) {
        CompositionLocalProvider(buttonStyle provides clickHandler) {
            content()
        }
    }
}
