/*
 * Consent outcomes; isResolved is true only for NotRequired and Obtained.
 */
package consent

sealed class ConsentStatus(val isResolved: Boolean) {
    data object Required : ConsentStatus(false)
    data object NotRequired : ConsentStatus(true)
    data object Obtained : ConsentStatus(true)
    data object Unknown : ConsentStatus(false)
}
