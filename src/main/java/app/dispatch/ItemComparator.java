/*
 * Orders two gj0 items by delegating to jj0.a. Both arguments must be gj0.
 */
package app.dispatch;

import java.util.Comparator;

import yads.gj0;
import yads.jj0;

public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return jj0.a((gj0) obj, (gj0) obj2);
    }
}
