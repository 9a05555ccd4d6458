// Stand-in for Media3's MediaPeriod (not served); a_2 is its prepare callback.
package androidx.media3.exoplayer.source;

public interface n_2 {
    interface a_2 {
        void c(l_2 period);
    }
}
