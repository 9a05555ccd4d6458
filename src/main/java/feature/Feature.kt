/*
 * Immutable value holder for a feature's name, pro flag and icon URL string.
 */
package feature

data class Feature(
    val name: String,
    val isPro: Boolean,
    val iconUrl: String
)
