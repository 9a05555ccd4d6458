// Stands in for Compose's colorspace DoubleFunction (a transfer function), which is not on the classpath.
package app.colorspace;

public interface DoubleTransform {
    double transform(double x);
}
