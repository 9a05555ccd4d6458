/*
 * Wraps a HardwareBuffer in a Bitmap through Bitmap.wrapHardwareBuffer, passing null as the color
 * space.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.hardware.HardwareBuffer;

public final class BitmapUtils {

    public static Bitmap wrapBuffer(HardwareBuffer hardwareBuffer) {
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
    }
}
