// Stand-in for one of Media3's concrete extractors (not served); it reads nothing.
package h7;

public class g_2 extends b6.p_2 {
}
