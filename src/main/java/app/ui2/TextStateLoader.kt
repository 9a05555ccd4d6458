/*
 * Lays out the given text and publishes the result to resultState; null text returns without
 * touching the state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.text2.TextRepository

class TextStateLoader(
    private val text: String?,
    private val style: l2.z_2?,
    private val fallbackStyle: TextContextHolder?,
    private val layoutSource: TextRepository,
    private val resultState: MutableState<l2.n_2?>
) {
    suspend fun load() {
        val content = text ?: return
        // An explicit style wins, then the holder's style, then l2.z_2.o.
        val finalStyle = style ?: fallbackStyle?.style ?: l2.z_2.o
        resultState.value = layoutSource.layout(content, listOf(finalStyle))
    }
}
