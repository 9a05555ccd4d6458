// Stand-in for Media3's MediaCodecAudioRenderer (not served): H0 is its event dispatcher, b_2 its audio-sink listener.
package androidx.media3.exoplayer.audio;

public class c_2 {
    public a_2 H0;

    public static class b_2 implements AudioSink.b_2 {
        public c_2 this$0;
    }
}
