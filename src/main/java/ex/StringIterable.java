/*
 * Exposes a g0_2 as an Iterable of strings. Every iterator call returns a fresh ReadOnlyIterator
 * that starts again at the first element.
 */
package ex;

import gx.g0_2;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class StringIterable implements Iterable<String>, KMappedMarker {
    public final g0_2 source;

    public StringIterable(g0_2 source) {
        this.source = source;
    }

    @Override
    public final Iterator<String> iterator() {
        return new ReadOnlyIterator(source);
    }
}
