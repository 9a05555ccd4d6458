// Stand-in for Media3's ExoPlayerImpl (not served): its component listener and the analytics collector the renderer events go to; no player runs, so the events go nowhere.
package j5;

import androidx.media3.exoplayer.audio.AudioSink;

public class c0_2 {
    public final AnalyticsCollector q = new AnalyticsCollector();

    public static class b_2 {
        public c0_2 this$0;
    }

    public static class AnalyticsCollector {
        public void a(f_2 counters) {
        }

        public void B(f_2 counters) {
        }

        public void N(f_2 counters) {
        }

        public void c(AudioSink.a_2 config) {
        }

        public void g(AudioSink.a_2 config) {
        }

        public void f(String decoderName) {
        }

        public void audioSinkError(Exception error) {
        }

        public void audioCodecError(Exception error) {
        }
    }
}
