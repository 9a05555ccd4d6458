/*
 * Gets the HTTP client engine once, when the object is first initialized. An iterator over a
 * one-element container list passes through two helper calls, and the engine comes from the
 * resulting container.
 */
package app.client.plugins

import io.ktor.client.engine.android.AndroidEngineContainer

import iw.o_2
import iw.u_2

import java.util.Arrays
import java.util.ServiceConfigurationError

object EngineLoader {
    @JvmField
    val engine: gr.j<*>

    init {
        val iterator: Iterator<dr.j> = try {
            Arrays.asList<dr.j>(AndroidEngineContainer()).iterator()
        } catch (e: Throwable) {
            // Any failure while building the list surfaces as a ServiceConfigurationError.
            throw ServiceConfigurationError(e.message, e)
        }
        // A null container and a null engine both end in the IllegalStateException below.
        val container = u_2.j(o_2.b(iterator)) as dr.j?
        engine = container?.a()
            ?: throw IllegalStateException(
                "Failed to find HTTP client engine implementation: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html"
            )
    }
}
