// Stand-in for Media3's playback error (the video player bundled with the ad SDKs).
package androidx.media3.common;

public class PlaybackException extends Exception {
}
