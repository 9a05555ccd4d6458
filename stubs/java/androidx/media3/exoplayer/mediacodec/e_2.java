// Stand-in for Media3's codec description (the video player bundled with the ad SDKs).
package androidx.media3.exoplayer.mediacodec;

public class e_2 {
    /** The codec's type name. */
    public String b;

    /** Whether the codec can play the format; no codec is present here. */
    public boolean c(a5.o_2 format, boolean logFailure) {
        return false;
    }
}
