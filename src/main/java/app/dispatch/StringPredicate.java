/*
 * Casts each object to String and returns rd0.a's result for it.
 */
package app.dispatch;

import yads.og2;
import yads.rd0;

public final class StringPredicate implements og2 {

    @Override
    public final boolean apply(Object obj) {
        return rd0.a((String) obj);
    }
}
