/*
 * Implements y43 by passing the stored source, a zd0 held as sf1, to rn0.a on every get.
 */
package app.dispatch;

import yads.rn0;
import yads.sf1;
import yads.y43;
import yads.zd0;

public final class LazyValue implements y43 {

    public final sf1 source;

    public LazyValue(zd0 source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return rn0.a(source);
    }
}
