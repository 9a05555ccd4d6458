/*
 * Runnable that picks one of three calls by kind. Kind 0 passes an at1 and a Map to at1.a. Kind 1
 * calls a on a zn0 with a co0. Any other kind hands a jg_2 and a tg_2 to ig_2.a.
 */
package app.dispatch;

import io.appmetrica.analytics.impl.ig_2;
import io.appmetrica.analytics.impl.jg_2;
import io.appmetrica.analytics.impl.tg_2;

import java.util.Map;

import yads.at1;
import yads.co0;
import yads.zn0;

public final class DispatchTask implements Runnable {

    /**
     * If kind does not match the stored objects' types, the mismatch shows up as
     * ClassCastException only when run executes.
     */
    public final int kind;

    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                at1.a((at1)  first, (Map)  second);
                return;
            case 1:
                ((zn0)  first).a((co0)  second);
                return;
            default:
                ig_2.a((jg_2)  first, (tg_2)  second);
                return;
        }
    }
}
