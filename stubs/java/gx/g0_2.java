// Stand-in for a kotlinx.serialization generated descriptor subtype (not in the build); its element count and names come from c2_2.
package gx;

public class g0_2 extends c2_2 {
}
