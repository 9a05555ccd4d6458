// Stand-in for Media3's DecoderCounters (not served); it only carries the type.
package j5;

public class f_2 {
}
