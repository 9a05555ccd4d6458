/*
 * Runnable that stores a time and two callbacks, a qu1 and an ru1 held as Function0. When run, it
 * passes all three to lr0.a.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;

import yads.lr0;
import yads.qu1;
import yads.ru1;

public final class TimedTask implements Runnable {

    public final long time;
    public final Function0 first;
    public final Function0 second;

    public TimedTask(long time, qu1 first, ru1 second) {
        this.time = time;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Function0 first = this.first;
        Function0 second = this.second;
        lr0.a(this.time, first, second);
    }
}
