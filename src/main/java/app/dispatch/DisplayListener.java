/*
 * Adapts a uh3 to ph3 by forwarding each Display passed to a straight to the delegate captured at
 * construction.
 */
package app.dispatch;

import android.view.Display;

import yads.ph3;
import yads.uh3;

public final class DisplayListener implements ph3 {
    public final uh3 delegate;

    public DisplayListener(uh3 delegate) {
        this.delegate = delegate;
    }

    public final void a(Display display) {
        delegate.a(display);
    }
}
