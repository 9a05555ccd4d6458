package logging

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/**
 * Every message at any level is discarded; the constructor level only reaches Logger.
 */
class NullLogger(level: Level): Logger(level) {
    override fun display(level: Level, msg: String): Unit {
        // Intentionally left empty
    }
}
