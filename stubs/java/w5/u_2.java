// Stand-in for a Media3 DefaultTrackSelector comparator (not served): every pair counts as equal.
package w5;

import java.util.Comparator;

public final class u_2 implements Comparator<Object> {
    @Override
    public int compare(Object first, Object second) {
        return 0;
    }
}
