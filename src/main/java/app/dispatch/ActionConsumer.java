/*
 * Adapts a stored target, code and flag into an mf1 callback. invoke forwards all three, plus the
 * incoming argument cast to af_2, to kb0.a.
 */
package app.dispatch;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class ActionConsumer implements mf1 {

    public final ye_2 target;
    public final int code;
    public final boolean enabled;

    public ActionConsumer(int code, ye_2 target, boolean enabled) {
        this.target = target;
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object obj) {
        boolean enabled = this.enabled;
        // An argument that is not an af_2 fails here with ClassCastException.
        kb0.a(this.target, this.code, enabled, (af_2) obj);
    }
}
