/*
 * Runnable with three kinds: 0 runs a DelayedTask, 1 passes an l_2 to its r callback, and any
 * other kind hides a SearchFragment toolbar button.
 */
package app.dispatch;

import androidx.media3.exoplayer.source.l_2;
import androidx.media3.exoplayer.source.n_2;

import app.search.SearchFragment;

import yads.DelayedTask;

public final class TaskRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                DelayedTask.runTask((DelayedTask) obj);
                return;
            case 1:
                l_2 period = (l_2) obj;
                // Kind 1 does nothing while N is true. Otherwise callback.getClass() makes a null
                // r throw NullPointerException before c receives the object.
                if (!period.N) {
                    n_2.a_2 callback = period.r;
                    callback.getClass();
                    callback.c(period);
                    return;
                }
                return;
            default:
                SearchFragment.hideToolbarButton((SearchFragment) obj);
                return;
        }
    }
}
