// Stand-in for a Media3 media period (not served); N marks it released, r is its prepare callback.
package androidx.media3.exoplayer.source;

public class l_2 {
    public boolean N;
    public n_2.a_2 r;
}
