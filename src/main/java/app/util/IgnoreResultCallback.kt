/*
 * Listener that takes a requester and a results map and discards both.
 */
package app.util

class IgnoreResultCallback : (ip.c_2, Map<*, *>) -> Unit {
    override fun invoke(requester: ip.c_2, results: Map<*, *>) {}
}
