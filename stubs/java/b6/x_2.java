// Stand-in for Media3's FlacStreamMetadata (not served): e is the sample rate, j the total number of samples.
package b6;

public class x_2 {
    public int e;
    public long j;
}
