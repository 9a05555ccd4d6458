/*
 * Runnable that, for kind 0, passes the target to jm_2.d. For any other kind it calls b() on the
 * target as a pp2.
 */
package app.dispatch;

import yads.jm_2;
import yads.pp2;

public final class StopTask implements Runnable {

    public final int kind;

    public final Object target;

    public StopTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                jm_2.d((jm_2) target);
                return;
            default:
                ((pp2) target).b();
        }
    }
}
