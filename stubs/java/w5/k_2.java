// Stand-in for Media3's DefaultTrackSelector (not served); only its video-track comparison is used, and every pair counts as equal.
package w5;

public class k_2 {

    public static class i_2 {
        public static int c(i_2 first, i_2 second) {
            return 0;
        }
    }
}
