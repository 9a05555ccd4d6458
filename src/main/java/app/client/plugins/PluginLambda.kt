/*
 * A single Function1 whose receiver and argument are cast differently for each size. Case 0
 * installs a plugin into a scope. Case 1 clears a view model's loading flag after a failure. Any
 * other size reads one regex match group by index.
 */
package app.client.plugins

import app.dialog.EditFieldViewModel
import ir.a0_2
import ir.b0_2

class PluginLambda(
    val receiver: Any?,
    val size: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (size) {
            0 -> {
                val plugin = receiver as a0_2<Any?, Any?>
                val scope = p1 as dr.b_2
                val ctx = scope.j.g(b0_2.a, dr.g_2())
                // The !! throws if no config was stored for this key. PluginRegistry.install
                // stores the config before it registers this lambda.
                val config = scope.l.configs[plugin.key]!!
                val instance = plugin.a(config as Function1<Any?, Unit>)
                plugin.b(instance, scope)
                // The instance is recorded under the plugin key only after plugin.b returns.
                ctx.a(plugin.key, instance)
                return Unit
            }

            1 -> {
                val viewModel = receiver as EditFieldViewModel
                val error = p1 as Throwable
                viewModel.loading.setValue(false)
                return Unit
            }

            else -> {
                val groups = receiver as MatchGroupCollection
                val offset = p1 as Int
                // A group that did not take part in the match gives null.
                return groups[offset]
            }
        }
    }
}
