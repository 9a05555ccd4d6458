/*
 * Starts tracking one work spec by id. The spec is looked up under the work database's lock. If it
 * exists and passes its c() check, the spec and the future from WorkSpecFutures.start are stored
 * in two launcher maps under the launcher's lock. Both maps use the same y_2.f key, and the
 * database lock is released before the launcher lock is taken, so this code never holds both at
 * once.
 */
package app.work;

import androidx.work.impl.model.WorkSpec;

import com.google.api.client.util.y_2;

import app.jobs.WorkerFuture;

import app.processing.WorkDatabase;
import app.processing.WorkSpecHolder;

import app.tracking.WorkSpecFutures;

public final class WorkSpecStarter implements Runnable {
    public final String workSpecId;
    public final WorkSpecLauncher processor;

    public WorkSpecStarter(WorkSpecLauncher processor, String workSpecId) {
        this.processor = processor;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        // Found without holding processor.lock. Only the map updates below need it.
        WorkSpec workSpec = getWorkSpec(processor, workSpecId);
        // An unknown id or a spec that fails c() returns without touching either map or starting
        // anything.
        if (workSpec == null || !workSpec.c()) {
            return;
        }
        // Both puts and the start happen in one block. Code that holds processor.lock sees the
        // spec and its future together or not at all.
        synchronized (processor.lock) {
            processor.workSpecsById.put(y_2.f(workSpec), workSpec);
            WorkerFuture workerFuture = WorkSpecFutures.start(processor.tracker, workSpec, processor.executor.dispatcher(), processor);
            processor.futuresById.put(y_2.f(workSpec), workerFuture);
        }
    }

    private static WorkSpec getWorkSpec(final WorkSpecLauncher launcher, final String workSpecId) {
        WorkDatabase workDatabase = launcher.workManager.workDatabase;
        String id = workSpecId;
        // The holder lookup and the read of its spec both happen while holding workDatabase.lock.
        synchronized (workDatabase.lock) {
            WorkSpecHolder workSpecHolder = workDatabase.getWorkSpecHolder(id);
            if (workSpecHolder != null) {
                return workSpecHolder.workSpec;
            }
            return null;
        }
    }
}
