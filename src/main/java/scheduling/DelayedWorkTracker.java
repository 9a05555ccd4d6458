/*
 * Holds what GreedyScheduler needs to postpone work: the scheduler to call back, the
 * RunnableScheduler that runs delayed tasks, a clock and the map of pending runnables.
 */
package scheduling;

import androidx.work.Logger;
import androidx.work.z_2;

import java.util.HashMap;

import work.RunnableScheduler;

public final class DelayedWorkTracker {
    public static final int defaultValue;
    public final RunnableScheduler runnableScheduler;
    public final z_2 clock;
    public final GreedyScheduler greedyScheduler;
    /**
     * Maps a work spec id to its pending DelayedWorkRunnable. schedule replaces an entry and
     * cancel removes it, so each id has at most one pending run.
     */
    public final HashMap runnables;

    static {
        defaultValue = 0;
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(GreedyScheduler greedyScheduler, RunnableScheduler runnableScheduler, z_2 clock) {
        this.greedyScheduler = greedyScheduler;
        this.runnableScheduler = runnableScheduler;
        this.clock = clock;
        this.runnables = new HashMap();
    }
}
