/*
 * Holds plugin configuration and installers in insertion-ordered maps keyed by plugin key. Each
 * install chains its configure block with any earlier block for the same key. An installer is
 * added only the first time a key appears, so installing a key twice merges configuration and does
 * not duplicate the installer.
 */
package app.client.plugins

import ir.a0_2

import java.util.LinkedHashMap

class PluginRegistry<T : gr.i_2> {
    val installers: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    val configs: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    val hooks: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    val defaultHook: PluginConfigLambda =
        PluginConfigLambda(0)

    var isEnabled = true

    var isLocked = true

    fun <TBuilder, TPlugin> install(
        plugin: a0_2<out TBuilder, TPlugin>,
        configure: (TBuilder.() -> Unit)
    ) {
        val key = plugin.key
        // previous is null on the first install of a key.
        val previous = configs[key] as Function1<*, *>?
        configs[plugin.key] = dr.e_2(previous, configure)
        val installedKey = plugin.key
        if (installers.containsKey(installedKey)) {
            return
        }
        installers[plugin.key] = PluginLambda(plugin, 0)
    }

    init {
        // Read only for its side effect of initializing the holder class.
        vr.m_2.a
    }
}
