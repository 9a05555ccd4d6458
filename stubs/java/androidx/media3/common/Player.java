// Stand-in for Media3's player (the video player bundled with the ad SDKs); only its listener interface is used.
package androidx.media3.common;

public interface Player {

    interface Listener {
        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
