/*
 * Checks that each BackupScheduler interval leaves exactly the matching pending work for
 * BackupWorker: weekly 7 days (604800000 ms), daily 1 day, on demand none. scheduledIntervals
 * lists the unfinished work under the worker's class name as unique work name and reads each
 * period from WorkManager's stored spec.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.melnenix.android.backup.workers.BackupWorker;
import com.solnodex.data.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.backup.BackupScheduler;
import app.backup.BackupScheduler.BackupInterval;

/** Choosing a backup interval schedules the periodic backup work at that interval. */
@RunWith(RobolectricTestRunner.class)
public class BackupSchedulerTest {

  @Before
  public void freshDatabase() {
    // Clearing the static instance makes the next access open a database in this test's new app
    // instead of a previous test's.
    AppDatabase.INSTANCE = null;
  }

  /** Intervals of the backup work still waiting to run, read off the main thread as WorkManager's database requires. */
  static List<Long> scheduledIntervals() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    List<Long> intervals = new ArrayList<>();
    for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork(BackupWorker.class.getName()).get()) {
      // Cancelled or otherwise finished work is skipped, so a schedule that was replaced does not
      // count.
      if (info.getState().isFinished()) continue;
      // supplyAsync runs the spec lookup on a common-pool thread, and get blocks until it returns
      // the interval in milliseconds.
      intervals.add(CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(context).getWorkDatabase()
          .workSpecDao().getWorkSpec(info.getId().toString()).intervalDuration).get());
    }
    return intervals;
  }

  @Test
  public void choosingAnIntervalSchedulesBackupsAtThatInterval() throws Exception {
    BackupScheduler.INSTANCE.applyBackupInterval(BackupInterval.WEEKLY);
    assertEquals(List.of(TimeUnit.DAYS.toMillis(7)), scheduledIntervals());
    BackupScheduler.INSTANCE.applyBackupInterval(BackupInterval.DAILY);
    // A single entry after switching to daily shows that the weekly work was not left pending
    // beside it.
    assertEquals(List.of(TimeUnit.DAYS.toMillis(1)), scheduledIntervals());
    BackupScheduler.INSTANCE.applyBackupInterval(BackupInterval.ON_DEMAND);
    assertTrue(scheduledIntervals().isEmpty());
  }
}
