/*
 * Immutable width and height pair; toString formats it as width x height, for example 640x480.
 */
package app.imageload;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Swaps width and height unless the rotation is a multiple of 180 degrees.
    public ImageSize(int width, int height, int rotation) {
        // Java's % keeps the sign. 0, 180 and -180 keep the order, while 90, 270 and -90 swap it,
        // so 640x480 at 90 becomes 480x640.
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
            return;
        }
        this.width = height;
        this.height = width;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(9);
        sb.append(this.width);
        sb.append("x");
        sb.append(this.height);
        return sb.toString();
    }
}
