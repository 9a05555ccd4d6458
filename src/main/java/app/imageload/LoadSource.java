/*
 * Where a loaded image came from: network, disc cache or memory cache.
 */
package app.imageload;

public enum LoadSource {
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE
}
