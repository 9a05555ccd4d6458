package utils;

import android.util.Log;

/**
 * UI notes of the icon step.
 */
public final class UiUtils {
    /**
     * Logs that a chosen icon was larger than 100 px and gets scaled down.
     */
    public static void noteIconDownscaled() {
        Log.d("CreateCardIcon", "icon downscaled to 100x100");
    }
}
