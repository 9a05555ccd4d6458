// Stand-in for Media3's AudioSink (not served): its track-config type and listener type.
package androidx.media3.exoplayer.audio;

public interface AudioSink {

    class a_2 {
    }

    interface b_2 {
    }
}
