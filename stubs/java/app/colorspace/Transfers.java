// Stands in for Compose's Rgb transfer helper, which is not on the classpath: applies the space's transfer function.
package app.colorspace;

public final class Transfers {
    public static double evaluate(RgbColorSpace space, double x) {
        return space.transfer.transform(x);
    }
}
