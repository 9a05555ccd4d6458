/*
 * Light, dark or unknown theme mode, each with a lowercase string value.
 */
package theme

enum class ThemeMode(val value: String) {
    LIGHT("light"),
    DARK("dark"),
    UNKNOWN("unknown");
}
