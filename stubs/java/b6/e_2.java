// Stand-in for Media3's BinarySearchSeeker (not served); only its timestamp converter interface is used.
package b6;

public class e_2 {

    public interface d_2 {
        long a(long timeUs);
    }
}
