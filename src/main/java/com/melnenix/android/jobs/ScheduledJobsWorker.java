/*
 * WorkManager worker that replays stored requests about once a day, and only while a network is
 * connected. For each stored job of type 1 it records the attempt time, sets status 2, saves the
 * job, then rebuilds a JobRequest from its JSON and sends it through the DAO. A response with
 * Status 1 deletes the job; any other outcome leaves it stored for a later run.
 */
package com.melnenix.android.jobs;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solnodex.base.network.response.ApiResponse;
import com.solnodex.data.jobs.entity.ScheduledJob;
import com.google.gson.Gson;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import locator.ServiceLocator;

import n2.JobRequest;

public class ScheduledJobsWorker extends Worker {
    public ScheduledJobsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Only Status 1 removes the job. Any other status keeps it, already saved with status 2, so
     * the next run sends it again.
     */
    private static void handleJobResponse(ScheduledJobDao dao, ScheduledJob job, ApiResponse response) {
        if (response.Status == 1) {
            dao.delete(job);
        }
    }

    public static void schedule(Context context) {
        NetworkType NETWORK_TYPE = NetworkType.CONNECTED;
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NETWORK_TYPE).build();

        PeriodicWorkRequest myWorkRequest = new PeriodicWorkRequest.Builder(ScheduledJobsWorker.class, 24, TimeUnit.HOURS).setConstraints(constraints).build();
        // The unique name with REPLACE means a second schedule call swaps the existing periodic
        // request instead of queueing another one.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("ScheduledJobsTag", ExistingPeriodicWorkPolicy.REPLACE, myWorkRequest);
    }

    @Override
    public ListenableWorker.Result doWork() {
        ScheduledJobDao dao = ServiceLocator.get(ScheduledJobDao.class);
        List<ScheduledJob> jobs = dao.getJobs();
        for (ScheduledJob job : jobs) {
            // Jobs of any other type are skipped and left unchanged.
            if (job.jobType == 1) {
                Gson gson = new Gson();
                job.lastAttemptTime = System.currentTimeMillis();
                job.status = 2;
                // The attempt is saved before sending, so the time and status 2 are stored even
                // when the send fails.
                dao.update(job);

                JobRequest request = gson.fromJson(job.requestJson, JobRequest.class);
                // The response is awaited on the worker thread before doWork returns. A failed send
                // leaves the job stored for the next run.
                dao.send(request)
                        .subscribeOn(Schedulers.io())
                        .blockingSubscribe(response -> handleJobResponse(dao, job, response), error -> { });
            }
        }
        // Reports success even when sends failed, so WorkManager does not retry early; jobs left
        // in storage wait for the next period.
        return ListenableWorker.Result.success();
    }
}
