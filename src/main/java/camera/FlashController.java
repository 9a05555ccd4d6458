/*
 * Picks a flash mode from the camera's supported list and sets it only when it differs from the
 * current mode. Turning flash on prefers torch, then on. Turning it off needs off to be supported;
 * otherwise the parameters are left unchanged.
 */
package camera;

import android.hardware.Camera;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class FlashController {

    private static final Pattern SEMICOLON_PATTERN = Pattern.compile(";");
    public static final int NO_FLAGS = 0x00000000;

    /**
     * Returns the first of modes, in the order given, that values contains, or null when values is
     * null or nothing matches.
     */
    public static String findFirstSupported(List<String> values, String... modes) {
        Arrays.toString(modes);
        Objects.toString(values);
        if (values != null) {
            for (String m : modes) {
                if (values.contains(m)) {
                    return m;
                }
            }
        }
        return null;
    }

    public static void applyFlashMode(
            Camera.Parameters parameters,
            boolean enableFlash
    ) {
        java.util.List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        String flashModeToSet;

        if (enableFlash) {
            flashModeToSet = findFirstSupported(supportedFlashModes, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON);
        } else {
            flashModeToSet = findFirstSupported(supportedFlashModes, Camera.Parameters.FLASH_MODE_OFF);
        }

        // A null choice or a mode that already matches leaves the parameters untouched.
        if (flashModeToSet != null && !flashModeToSet.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(flashModeToSet);
        }
    }
}
