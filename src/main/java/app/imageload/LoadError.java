/*
 * Fixed set of failure kinds that an image load can report.
 */
package app.imageload;

public enum LoadError {
    IO_ERROR,
    DECODING_ERROR,
    NETWORK_DENIED,
    OUT_OF_MEMORY,
    UNKNOWN
}
