// Stand-in for Media3's Extractor (not served); it only carries the type.
package b6;

public class p_2 {
}
