/*
 * Wraps one of two holders as a two-argument function. The private constructor records which
 * holder it has in type, and invoke branches on that value to either render a ContentHolder or
 * store a list into a ListStateHolder.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.state.ListStateHolder
import app.variables.VariableLookup

class ContentLambda private constructor(
    private val type: Int,
    private val holder: Any
) : Function2<Any, Any, Unit> {
    constructor(main: ContentHolder) : this(0, main)
    constructor(main: ListStateHolder) : this(1, main)

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any, p2: Any) {
        when (type) {
            0 -> {
                val content = holder as ContentHolder
                LogEntry.render(
                    content.source + ((p1 as Composer).consume(VariableLookup.LocalVariables) as Map<String, Any>),
                    Modifier,
                    p1 as Composer, 0, 0
                )
            }
            1 -> {
                val state = holder as ListStateHolder
                state.items.store(p2 as List<Any>, p1 as String)
            }
        }
    }
}
