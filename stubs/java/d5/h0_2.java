// Stand-in for Media3's Util (the video player bundled with the ad SDKs; not served): the SDK level and value clamping.
package d5;

import android.os.Build;

public final class h0_2 {
    public static final int a_5 = Build.VERSION.SDK_INT;

    /** Clamps value into [min, max]. */
    public static long j(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
