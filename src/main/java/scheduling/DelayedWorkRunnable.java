/*
 * Delayed task that GreedyScheduler.schedule posts for a spec whose run time is still ahead. When
 * it runs, it passes the same spec back into schedule.
 */
package scheduling;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class DelayedWorkRunnable implements Runnable {
    public final DelayedWorkTracker subject;
    public final WorkSpec workSpec;

    public DelayedWorkRunnable(DelayedWorkTracker delayedWorkTracker, WorkSpec workSpec) {
        this.subject = delayedWorkTracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger logger = Logger.get();
        int defaultValue = DelayedWorkTracker.defaultValue;
        WorkSpec workSpec = this.workSpec;
        logger.getClass();
        // schedule checks the timing again, so a spec that is still early is posted once more
        // instead of being started.
        this.subject.greedyScheduler.schedule(workSpec);
    }
}
