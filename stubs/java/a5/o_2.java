// Stand-in for Media3's Format (not served); m is the sample MIME type.
package a5;

public class o_2 {
    public String m;
}
