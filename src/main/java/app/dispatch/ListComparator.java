/*
 * Raw Comparator that casts both arguments to List and leaves the ordering to
 * ListOrdering.compare.
 */
package app.dispatch;

import java.util.Comparator;
import java.util.List;

import yads.ListOrdering;

/**
 * Compares two lists.
 */
public final class ListComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        return ListOrdering.compare((List) left, (List) right);
    }
}
