// Stand-in for Media3's ExtractorsFactory interface (not served).
package b6;

public interface t_2 {
    p_2[] createExtractors();
}
