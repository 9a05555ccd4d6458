/*
 * Declares five log levels: DEBUG, INFO, WARNING, ERROR and NONE.
 */
package logging

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
