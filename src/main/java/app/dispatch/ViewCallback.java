/*
 * Adapts the in1 delegate to zm1 by forwarding both arguments of a unchanged and in order.
 */
package app.dispatch;

import yads.in1;
import yads.mo_2;
import yads.s63;
import yads.zm1;

public final class ViewCallback implements zm1 {

    public final in1 delegate;

    public ViewCallback(in1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(mo_2 first, s63 second) {
        delegate.a(first, second);
    }
}
