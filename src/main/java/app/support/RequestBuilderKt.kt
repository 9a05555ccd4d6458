/*
 * Extension that wraps the receiving RequestSource in a RequestConfig, turning an optional
 * endpoint into a one-element set or null.
 */
package app.support

import uu.SetSource
import vu.RequestConfig
import xv.RequestSource

fun RequestSource.createRequest(
    multiple: Boolean = false,
    enableCache: Boolean = false,
    endpoint: SetSource? = null
): RequestConfig {
    return RequestConfig(
        this,
        enableCache,
        multiple,
        endpoint?.let { setOf(it) },
        34
    )
}
