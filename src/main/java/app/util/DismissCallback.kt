/*
 * Runs the optional onDismiss on each call, ignoring the requester; null does nothing.
 */
package app.util

class DismissCallback(val onDismiss: (() -> Unit)?) : (ip.c_2) -> Unit {
    override fun invoke(requester: ip.c_2) {
        onDismiss?.invoke()
    }
}
