// Stand-in for Media3's codec lookup (the video player bundled with the ad SDKs); no video is played, so it finds no codec.
package androidx.media3.exoplayer.mediacodec;

public final class MediaCodecUtil {

    /** Scores a codec for a format. */
    public interface e_2 {
        int a(Object codecInfo);
    }

    /** The alternative codec type for the format, or null when there is none. */
    public static String b(a5.o_2 format) {
        return null;
    }
}
