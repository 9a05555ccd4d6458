/*
 * Starts work specs in this process once their timing and constraints allow it. For each spec,
 * schedule chooses one of three paths. A spec that is due later goes to DelayedWorkTracker, which
 * calls schedule again later. A constrained spec gets a future that reports to
 * onConstraintsStateChanged. Any other spec starts at once through a StartStopToken passed to
 * workStarter and workLauncher. onExecuted and cancel undo this bookkeeping. The scheduler does
 * nothing outside the process that ProcessUtils.isDefaultProcess accepts.
 */
package scheduling;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.b_2;
import androidx.work.impl.model.WorkSpec;

import com.google.api.client.util.y_2;

import constraints.ConstraintsCallback;
import constraints.ConstraintsController;
import constraints.ConstraintsState;
import constraints.WorkSpecFutures;

import futures.ListenableWorkerFuture;
import futures.WorkerFuture;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import persistence.WorkGenerationalId;

import taskexecutor.TaskExecutor;

import tracking.Tracker;

import utils.ProcessUtils;

import work.ExecutionListener;
import work.RunnableScheduler;
import work.Scheduler;
import work.StartStopToken;
import work.StartStopTokens;
import work.WorkDatabase;
import work.WorkLauncher;

public final class GreedyScheduler implements Scheduler, ConstraintsCallback, ExecutionListener {
    public final b_2 configuration;
    public final Context context;
    public final DelayedWorkTracker delayedWorkTracker;
    /**
     * Filled in lazily from ProcessUtils.isDefaultProcess by the first schedule or cancel call.
     * While it is false, both methods return without doing anything.
     */
    public Boolean isEnabled = null;
    public final ConstraintsController constraintsController;
    /**
     * Holds the WorkDatabase. schedule and cancel register this scheduler on it as an
     * ExecutionListener.
     */
    public final WorkDatabase processor;
    /**
     * Set once the listener is added, so later calls skip adding it again.
     */
    public boolean registered;
    public final WorkStarter workStarter;
    /**
     * Maps WorkGenerationalId to BackoffState. It is read and written only while holding lock.
     */
    public final HashMap backoffState;
    public final WorkLauncher workLauncher;
    /**
     * Maps WorkGenerationalId to the constraint-tracking future for that spec. It is guarded by
     * lock.
     */
    public final HashMap trackedJobs = new HashMap();
    public final Object lock = new Object();
    /**
     * Holds the start tokens of work that has been started. Checking contains() here keeps the
     * same generational id from being started twice.
     */
    public final StartStopTokens startStopTokens = new StartStopTokens();
    public final TaskExecutor taskExecutor;

    static {
        Logger.tagWithPrefix("GreedyScheduler");
    }

    public GreedyScheduler(Context context, b_2 configuration, Tracker tracker, WorkDatabase workDatabase, WorkLauncher workLauncher, TaskExecutor workTaskExecutor) {
        this.backoffState = new HashMap();
        this.context = context;
        WorkLauncher processor = workLauncher;
        RunnableScheduler runnableScheduler = configuration.f;
        // The tracker receives this scheduler so that its runnables can call schedule again. It
        // also receives the configuration's runnable scheduler and clock, the clock being used to
        // compute delays.
        DelayedWorkTracker delayedWorkTracker = new DelayedWorkTracker(this, runnableScheduler, configuration.c);
        this.delayedWorkTracker = delayedWorkTracker;
        // The same launcher is given to WorkStarter and kept in workLauncher.
        this.workStarter = new WorkStarter(runnableScheduler, processor);
        this.taskExecutor = workTaskExecutor;
        this.constraintsController = new ConstraintsController(tracker);
        this.configuration = configuration;
        this.processor = workDatabase;
        this.workLauncher = processor;
    }

    /**
     * Runs when a work item finishes. It releases the item's start token, stops and forgets its
     * constraint future, and clears backoff state only when no reschedule is needed. A retried
     * item therefore keeps counting attempts from its original baseline.
     */
    @Override
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
        ListenableWorkerFuture listenableWorkerFuture;
        StartStopToken remove = this.startStopTokens.remove(workGenerationalId);
        if (remove != null) {
            this.workStarter.cancel(remove);
        }
        synchronized (this.lock) {
            listenableWorkerFuture = (ListenableWorkerFuture) this.trackedJobs.remove(workGenerationalId);
        }
        if (listenableWorkerFuture != null) {
            Logger logger = Logger.get();
            Objects.toString(workGenerationalId);
            logger.getClass();
            listenableWorkerFuture.stop(null);
        }
        if (!needsReschedule) {
            synchronized (this.lock) {
                this.backoffState.remove(workGenerationalId);
            }
        }
    }

    /**
     * Cancels a spec by its plain id. It first removes and cancels any pending delayed runnable,
     * then cancels and stops every start token that StartStopTokens returns for that id.
     */
    @Override
    public final void cancel(String workSpecId) {
        Runnable runnable;
        if (this.isEnabled == null) {
            this.isEnabled = ProcessUtils.isDefaultProcess(this.context, this.configuration);
        }
        if (!this.isEnabled) {
            Logger.get().getClass();
            return;
        }
        if (!this.registered) {
            this.processor.addExecutionListener(this);
            this.registered = true;
        }
        Logger.get().getClass();
        DelayedWorkTracker tracker = this.delayedWorkTracker;
        if (tracker != null && (runnable = (Runnable) tracker.runnables.remove(workSpecId)) != null) {
            tracker.runnableScheduler.cancel(runnable);
        }
        // removeAll takes the plain spec id rather than a generational one.
        Iterator it = this.startStopTokens.removeAll(workSpecId).iterator();
        while (it.hasNext()) {
            StartStopToken startStopToken = (StartStopToken) it.next();
            this.workStarter.cancel(startStopToken);
            this.workLauncher.stopWork(startStopToken);
        }
    }

    /**
     * Each spec is evaluated once per call. A spec that already holds a start token is skipped.
     * Only ENQUEUED specs are acted on: they are delayed, collected for constraint tracking, or
     * started.
     */
    @Override
    public final void schedule(WorkSpec... workSpecs) {
        if (this.isEnabled == null) {
            this.isEnabled = ProcessUtils.isDefaultProcess(this.context, this.configuration);
        }
        if (!this.isEnabled.booleanValue()) {
            Logger.get().getClass();
            return;
        }
        if (!this.registered) {
            this.processor.addExecutionListener(this);
            this.registered = true;
        }
        HashSet constrainedWorkSpecs = new HashSet();
        HashSet constrainedWorkSpecIds = new HashSet();
        for (WorkSpec workSpec : workSpecs) {
            WorkGenerationalId generationalId = y_2.f(workSpec);
            if (!this.startStopTokens.contains(generationalId)) {
                long throttledRunTime;
                synchronized (this.lock) {
                    WorkGenerationalId generationalId2 = y_2.f(workSpec);
                    BackoffState backoffState = (BackoffState) this.backoffState.get(generationalId2);
                    // On the first sighting of a generation, its current attempt count and the
                    // current time are stored as the baseline. Later calls reuse that baseline, so
                    // the throttle grows only with attempts made after it.
                    if (backoffState == null) {
                        int attempts = workSpec.k;
                        this.configuration.c.getClass();
                        backoffState = new BackoffState(attempts, System.currentTimeMillis());
                        this.backoffState.put(generationalId2, backoffState);
                    }
                    // Attempts beyond the first five since tracking began each delay the next run by 30 seconds.
                    throttledRunTime = backoffState.startTimeMillis + (Math.max((workSpec.k - backoffState.attempts) - 5, 0) * 30000L);
                }
                // The spec waits for the later of workSpec.a() and the throttle. Example: with a
                // baseline of 2 attempts and workSpec.k of 9, the excess is 9 - 2 - 5 = 2, so the
                // throttle is the start time plus 60000 ms.
                long max = Math.max(workSpec.a(), throttledRunTime);
                this.configuration.c.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // Specs in any other state are left alone.
                if (workSpec.b == WorkInfo.State.ENQUEUED) {
                    // Not due yet: any earlier runnable for this id is cancelled before the new
                    // one is stored, so only one delayed run stays pending.
                    if (currentTimeMillis < max) {
                        DelayedWorkTracker delayedWorkTracker = this.delayedWorkTracker;
                        if (delayedWorkTracker != null) {
                            RunnableScheduler runnableScheduler = delayedWorkTracker.runnableScheduler;
                            Runnable runnable = (Runnable) delayedWorkTracker.runnables.remove(workSpec.a);
                            if (runnable != null) {
                                runnableScheduler.cancel(runnable);
                            }
                            DelayedWorkRunnable delayedWorkRunnable = new DelayedWorkRunnable(delayedWorkTracker, workSpec);
                            delayedWorkTracker.runnables.put(workSpec.a, delayedWorkRunnable);
                            // The delay is the target time minus the tracker clock's g() value.
                            runnableScheduler.scheduleWithDelay(delayedWorkRunnable, max - delayedWorkTracker.clock.g());
                        }
                    } else if (workSpec.c()) {
                        androidx.work.d_2 constraints = workSpec.j;
                        if (constraints.c) {
                            Logger logger = Logger.get();
                            workSpec.toString();
                            logger.getClass();
                        } else if (constraints.a()) {
                            Logger logger = Logger.get();
                            workSpec.toString();
                            logger.getClass();
                        } else {
                            constrainedWorkSpecs.add(workSpec);
                            constrainedWorkSpecIds.add(workSpec.a);
                        }
                    } else if (!this.startStopTokens.contains(y_2.f(workSpec))) {
                        Logger.get().getClass();
                        StartStopTokens startStopTokens = this.startStopTokens;
                        startStopTokens.getClass();
                        StartStopToken add = startStopTokens.add(y_2.f(workSpec));
                        this.workStarter.start(add);
                        this.workLauncher.startWork(add, null);
                    }
                }
            }
        }
        // Futures are created after the loop, while holding lock. An id already in trackedJobs
        // keeps its existing future, so a repeated schedule call does not track the same id twice.
        synchronized (this.lock) {
            if (!constrainedWorkSpecs.isEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds);
                Logger logger = Logger.get();
                logger.getClass();
                Iterator it = constrainedWorkSpecs.iterator();
                while (it.hasNext()) {
                    WorkSpec constrainedWorkSpec = (WorkSpec) it.next();
                    WorkGenerationalId constrainedId = y_2.f(constrainedWorkSpec);
                    if (!this.trackedJobs.containsKey(constrainedId)) {
                        // The future runs on the background executor and reports to this scheduler
                        // as its ConstraintsCallback.
                        WorkerFuture future = WorkSpecFutures.createFuture(this.constraintsController, constrainedWorkSpec, this.taskExecutor.getBackgroundExecutor(), this);
                        this.trackedJobs.put(constrainedId, future);
                    }
                }
            }
        }
    }

    /**
     * Always returns false.
     */
    @Override
    public final boolean isSchedulingLimited() {
        return false;
    }

    /**
     * Handles a tracked spec's constraint state. In the Constrained case, work starts if no token
     * exists yet. Any other state is cast to NotConstrained, and its reason is used to stop the
     * running work.
     */
    @Override
    public final void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState state) {
        WorkGenerationalId generationalId = y_2.f(workSpec);
        boolean isConstrained = state instanceof ConstraintsState.Constrained;
        WorkLauncher workLauncher = this.workLauncher;
        WorkStarter workStarter = this.workStarter;
        StartStopTokens startStopTokens = this.startStopTokens;
        if (isConstrained) {
            if (!startStopTokens.contains(generationalId)) {
                Logger logger = Logger.get();
                generationalId.toString();
                logger.getClass();
                StartStopToken add = startStopTokens.add(generationalId);
                workStarter.start(add);
                workLauncher.startWork(add, null);
                return;
            }
            return;
        }
        Logger logger = Logger.get();
        generationalId.toString();
        logger.getClass();
        // With no token, nothing was started for this id, so there is nothing to stop.
        StartStopToken remove = startStopTokens.remove(generationalId);
        if (remove != null) {
            workStarter.cancel(remove);
            workLauncher.stopWorkWithReason(remove, ((ConstraintsState.NotConstrained) state).reason);
        }
    }

    /**
     * Throttle baseline for one generational id: the value workSpec.k had, and the wall-clock time
     * when schedule first saw that id.
     */
    public static final class BackoffState {
        public final int attempts;
        public final long startTimeMillis;

        public BackoffState(int attempts, long startTimeMillis) {
            this.attempts = attempts;
            this.startTimeMillis = startTimeMillis;
        }
    }
}
