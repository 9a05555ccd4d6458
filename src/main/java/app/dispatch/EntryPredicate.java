/*
 * Treats each object as a Map.Entry and returns rd0.a's verdict for it.
 */
package app.dispatch;

import java.util.Map;

import yads.og2;
import yads.rd0;

public final class EntryPredicate implements og2 {

    @Override
    public final boolean apply(Object obj) {
        return rd0.a((Map.Entry) obj);
    }
}
