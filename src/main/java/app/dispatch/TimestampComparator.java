/*
 * Orders a13 items through b13.a, whereas SortComparator kind 0 uses b13.b.
 */
package app.dispatch;

import java.util.Comparator;

import yads.a13;
import yads.b13;

public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
       return b13.a((a13) obj, (a13) obj2);
    }
}
