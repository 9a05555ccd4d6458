/*
 * Immutable value of four float edges, with equality, hashing and text form all based on the four
 * values.
 */
package graphics;

import j5.v_2;

public final class ViewBox {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /**
     * No ordering between left and right or top and bottom is checked; any floats, NaN included,
     * are stored as given.
     */
    public ViewBox(
        float left,
        float top,
        float right,
        float bottom
    ) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewBox)) return false;

        ViewBox otherViewBox = (ViewBox) other;
        // Float.compare rather than == makes NaN equal to NaN and 0.0f differ from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(this.left, otherViewBox.left) != 0) return false;
        if (Float.compare(this.top, otherViewBox.top) != 0) return false;
        if (Float.compare(this.right, otherViewBox.right) != 0) return false;
        if (Float.compare(this.bottom, otherViewBox.bottom) != 0) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int h = Float.hashCode(this.left) * 31;
        h = com.google.android.gms.ads.internal.util.client.a_2.b(this.top, h, 31);
        h = com.google.android.gms.ads.internal.util.client.a_2.b(this.right, h, 31);

        return Float.hashCode(this.bottom) + h;
    }

    @Override
    public final String toString() {
        return v_2.a(new StringBuilder("ViewBox(left=").append(this.left).append(", top=").append(this.top)
                .append(", right=").append(this.right).append(", bottom="), this.bottom, ')');
    }
}
