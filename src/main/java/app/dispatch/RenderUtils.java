/*
 * Provides two static helpers. One marks a frame render request to wait for present and returns
 * that request. The other records a named trace counter value.
 */
package app.dispatch;

import android.graphics.HardwareRenderer;
import android.os.Trace;

public final class RenderUtils {

    public static HardwareRenderer.FrameRenderRequest waitForPresent(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        return frameRenderRequest.setWaitForPresent(true);
    }

    /**
     * The value comes first here but second in Trace.setCounter.
     */
    public static void setCounter(long value, String counterName) {
        Trace.setCounter(counterName, value);
    }
}
