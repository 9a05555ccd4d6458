// Stand-in for Media3's MediaCodecInfo (not served); b is the MIME type.
package androidx.media3.exoplayer.mediacodec;

public class e_2 {
    public String b;

    public boolean c(a5.o_2 format, boolean checkPerformanceCapabilities) {
        return false;
    }
}
