package app.dispatch;

import yads.lr0;
import yads.qu1;
import yads.ru1;

public final class TimedTask implements Runnable {

    public final long time;
    public final rt.a_2 first;
    public final rt.a_2 second;

    public TimedTask(long time, qu1 first, ru1 second) {
        this.time = time;
        this.first = first;
        this.second = second;
    }

    /**
     * Passes the stored time and both callbacks unchanged to lr0.a.
     */
    @Override
    public final void run() {
        rt.a_2 first = this.first;
        rt.a_2 second = this.second;
        lr0.a(this.time, first, second);
    }
}
