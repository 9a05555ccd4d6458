// Stands in for Compose's Rgb color space, which is not on the classpath; only its transfer function is kept.
package app.colorspace;

public class RgbColorSpace {
    public DoubleTransform transfer;
}
