/*
 * Walks the array e of a g0_2 from index 0 upward. remaining counts down from c, and each next
 * call reads e at c minus the old remaining. remove always throws, so the view stays read-only.
 */
package ex;

import gx.c2_2;
import gx.g0_2;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReadOnlyIterator implements Iterator, KMappedMarker {
    public final g0_2 collection;
    public int remaining;

    public ReadOnlyIterator(g0_2 collection) {
        this.collection = collection;
        this.remaining = collection.c;
    }

    @Override
    public final boolean hasNext() {
        return remaining > 0;
    }

    @Override
    public final Object next() {
        c2_2 descriptor = this.collection;
        // For example, with c = 3, remaining goes 3, 2, 1, which yields indexes 0, 1 and 2.
        int index = descriptor.c - remaining--;
        return descriptor.e[index];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
