/*
 * Sets a fixed player name on a PlaybackMetrics builder and returns the result.
 */
package app.dispatch;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsNamer
{
    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder)
    {
        return builder.setPlayerName("ExoPlayerLib");
    }
}
