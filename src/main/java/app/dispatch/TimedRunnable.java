/*
 * Captures an index and a time at construction and passes both unchanged to the TimedCallback's
 * dispatch on run, so the values fixed at posting are the ones delivered.
 */
package app.dispatch;

import yads.TimedCallback;

public final class TimedRunnable implements Runnable {
    public final int index;
    public final long time;
    public final TimedCallback callback;

    public TimedRunnable(int index, long time, TimedCallback callback) {
        this.callback = callback;
        this.index = index;
        this.time = time;
    }

    @Override
    public final void run() {
        final int index = this.index;
        final long time = this.time;

        final TimedCallback callback = this.callback;
        callback.dispatch(index, time);
    }
}
