/*
 * Writes a step into a fresh Collector, then closes the step.
 */
package app.network

import q9.Step
import yx.Collector

object SuspendRunner {

    suspend fun runSuspending(step: Step): Collector = step.use {
        Collector().apply {
            step.writeTo(this)
        }
    }
}
