/*
 * Maps the rows of the ScheduledJob table to ScheduledJob objects and back, with columns named
 * differently from fields: State becomes status, Content becomes requestJson and LastTransit
 * becomes lastAttemptTime. Each query or statement opens its database through db(). send is
 * separate from the table: it builds an HTTP POST from a JobRequest and parses the reply as an
 * ApiResponse, and nothing runs until the returned Single is subscribed.
 */
package com.melnenix.android.jobs;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.solnodex.base.network.response.ApiResponse;
import com.solnodex.data.database.AppDatabase;
import com.solnodex.data.jobs.entity.ScheduledJob;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import n2.JobRequest;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Reads and writes the ScheduledJob table, and sends a job's request to the account server.
 */
public final class ScheduledJobDao {
    /**
     * A single static client means every instance of this class shares one client.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final AppDatabase database;

    public ScheduledJobDao(AppDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    public List<ScheduledJob> getJobs() {
        List<ScheduledJob> jobs = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading a column throws;
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing.
        try (Cursor cursor = db().query("SELECT * FROM ScheduledJob")) {
            while (cursor.moveToNext()) {
                ScheduledJob job = new ScheduledJob();
                job.uid = cursor.getString(cursor.getColumnIndexOrThrow("UID"));
                job.jobType = getInt(cursor, "Type");
                job.schedulingType = getInt(cursor, "SchedulingType");
                job.status = getInt(cursor, "State");
                job.requestJson = cursor.getString(cursor.getColumnIndexOrThrow("Content"));
                int lastTransit = cursor.getColumnIndexOrThrow("LastTransit");
                // A NULL timestamp stays null instead of becoming 0, so a job never sent can be
                // told apart from one sent at time 0.
                job.lastAttemptTime = cursor.isNull(lastTransit) ? null : cursor.getLong(lastTransit);
                job.metadata = cursor.getString(cursor.getColumnIndexOrThrow("Metadata"));
                jobs.add(job);
            }
        }
        return jobs;
    }

    private static Integer getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Returns null for a NULL column, so unset numeric fields are kept as null in
        // ScheduledJob.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    public void update(ScheduledJob job) {
        // Every column is rewritten from the object, keyed by UID; an unknown UID matches no row
        // and changes nothing.
        db().execSQL("UPDATE ScheduledJob SET Type = ?, SchedulingType = ?, State = ?, Content = ?, LastTransit = ?, Metadata = ? WHERE UID = ?",
                new Object[]{job.jobType, job.schedulingType, job.status, job.requestJson, job.lastAttemptTime, job.metadata, job.uid});
    }

    public void delete(ScheduledJob job) {
        db().execSQL("DELETE FROM ScheduledJob WHERE UID = ?", new Object[]{job.uid});
    }

    /**
     * Posts the body to the request's path on the account server (the "account.api.url" setting,
     * read at each send) and reads the answer's Status.
     * An answer other than 2xx fails the Single.
     */
    public Single<ApiResponse> send(JobRequest jobRequest) {
        // fromCallable defers the call until subscription, and each new subscription sends the
        // request again.
        return Single.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(System.getProperty("account.api.url", "http://127.0.0.1:8080/") + jobRequest.Endpoint)
                    .post(RequestBody.create(String.valueOf(jobRequest.Body), MediaType.get("application/json; charset=utf-8")))
                    .build();
            // execute blocks the subscribing thread until the reply arrives, and
            // try-with-resources closes the response after its body is read.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("job failed: HTTP " + response.code());
                }
                // A 2xx reply with an empty body makes Gson return null, which fromCallable turns
                // into an error.
                return new Gson().fromJson(response.body().string(), ApiResponse.class);
            }
        });
    }
}
