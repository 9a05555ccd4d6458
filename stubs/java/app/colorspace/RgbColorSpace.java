// Stands in for Compose's Rgb color space, which is not on the classpath; only its transfer function and range are kept.
package app.colorspace;

public class RgbColorSpace {
    public DoubleTransform transfer;
    public float min;
    public float max;
}
