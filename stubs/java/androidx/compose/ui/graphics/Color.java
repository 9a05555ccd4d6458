// Stands in for Jetpack Compose's packed Color (not served here): alpha read and copy for sRGB colours.
package androidx.compose.ui.graphics;

public final class Color {
    private Color() {
    }

    /** An sRGB colour keeps its ARGB int in the upper 32 bits. */
    public static float getAlpha(long color) {
        return ((color >>> 56) & 0xff) / 255.0f;
    }

    public static long copy(long color, float alpha) {
        long a = (long) (Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f + 0.5f);
        return (color & 0x00ffffff00000000L) | (a << 56) | (color & 0xffffffffL);
    }
}
