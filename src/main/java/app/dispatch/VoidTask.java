/*
 * Runnable that calls f on an ek2 target for kind 0. For any other kind it passes the target to
 * vk2.c. Both kind and target are fixed at construction.
 */
package app.dispatch;

import yads.ek2;
import yads.vk2;

public final class VoidTask implements Runnable {

    public final int kind;

    public final Object target;

    public VoidTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ek2) target).f();
                return;
            default:
                vk2.c((vk2) target);
                return;
        }
    }
}
