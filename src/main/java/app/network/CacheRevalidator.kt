package app.network

import ct.CollectionUtils
import ct.MapUtils
import network.CacheStrategy
import network.Headers
import network.HttpResponse

class CacheRevalidator : CacheStrategy {
    override fun createCacheRequest(response: HttpResponse) = CacheStrategy.CacheRequest(response)

    /**
     * On a 304 with a cached copy, headers are merged, the timestamps come from the network
     * response, and the code and body from the cached copy. Any other case passes the network
     * response through unchanged.
     */
    override fun mergeNotModified(cachedResponse: HttpResponse?, networkResponse: HttpResponse): CacheStrategy.CacheResult {

        // On 304, the network response takes the cached headers merged with its own
        return if (networkResponse.code == 304 && cachedResponse != null) {
            val cachedHeaders = cachedResponse.headers
            val networkHeaders = networkResponse.headers

            val newMap = buildMap<String, List<String>> {
                for ((headerKey, headerValues) in cachedHeaders.map) {
                    put(headerKey, CollectionUtils.toMutableList(headerValues))
                }
                // Network entries are put after the cached ones, so under a matching lowercased
                // key the network values replace the cached values.
                for ((headerKey, headerValues) in networkHeaders.map) {
                    put(headerKey.lowercase(), CollectionUtils.toMutableList(headerValues))
                }
            }
            CacheStrategy.CacheResult(HttpResponse(cachedResponse.code,
                networkResponse.sentRequestAtMillis,
                networkResponse.receivedResponseAtMillis,
                Headers(MapUtils.toMap(newMap)),
                null,
                cachedResponse.body))
        } else CacheStrategy.CacheResult(networkResponse)
    }
}
