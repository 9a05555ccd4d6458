/*
 * Sets a fixed player version string on a PlaybackMetrics builder and returns the result.
 */
package app.dispatch;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsVersioner
{
    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder)
    {
        return builder.setPlayerVersion("2.18.1");
    }
}
