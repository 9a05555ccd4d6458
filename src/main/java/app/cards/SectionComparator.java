/*
 * Orders SectionedAdapter sections by ascending position, which setSections needs before it
 * computes keys; equal positions compare as 0, and since Arrays.sort on objects is stable, they
 * keep their given order.
 */
package app.cards;

import java.util.Comparator;

public final class SectionComparator implements Comparator {
    @Override
    public int compare(final Object o, final Object o2) {
        final SectionedAdapter.Section section = (SectionedAdapter.Section)o;
        final SectionedAdapter.Section section2 = (SectionedAdapter.Section)o2;
        final int position = section.position;
        final int position2 = section2.position;
        if (position == position2) {
            return 0;
        }
        return (position < position2) ? -1 : 1;
    }
}
