// Stand-in for Media3's video size value (the video player bundled with the ad SDKs).
package androidx.media3.common;

public final class VideoSize {
}
