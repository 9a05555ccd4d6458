package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Button content that renders each child description in order
fun ChildrenContent(slice: List<Map<String, Any?>>): @Composable RowScope.() -> Unit = {
    slice.forEach { item ->
        LogEntry.render(props = item)
    }
}
