/*
 * Implements y43 by returning whatever oe0.a() produces on each call.
 */
package app.dispatch;

import yads.oe0;
import yads.y43;

public final class DefaultSupplier implements y43 {

    @Override
    public final Object get() {
        return oe0.a();
    }
}
