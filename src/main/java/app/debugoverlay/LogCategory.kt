/*
 * Selects which entry category the overlay's log list shows.
 */
package app.debugoverlay

enum class LogCategory {
    ANALYTICS, NETWORK, ADS
}
