/*
 * Fixed set of modes for scaling an image while it is decoded.
 */
package app.imageload;

public enum ResizeMode {
    NONE,
    NONE_SAFE,
    IN_SAMPLE_POWER_OF_2,
    IN_SAMPLE_INT,
    EXACTLY,
    EXACTLY_STRETCHED
}
