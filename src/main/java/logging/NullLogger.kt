package logging

import logger.LogEntry

/**
 * Every message at any level is discarded; the constructor level only reaches LogEntry.
 */
class NullLogger(level: LogLevel): LogEntry(level) {
    override fun log(level: LogLevel, msg: String): Unit {
        // Intentionally left empty
    }
}
