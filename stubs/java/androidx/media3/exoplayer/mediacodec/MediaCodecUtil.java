// Stand-in for Media3's MediaCodecUtil (not served): the codec score provider and the alternative MIME type.
package androidx.media3.exoplayer.mediacodec;

public final class MediaCodecUtil {
    public interface e_2<T> {
        int a(T item);
    }

    public static String b(a5.o_2 format) {
        return null;
    }
}
