/*
 * Serves as the shared base for the backup and restore WorkManager jobs, handling temporary files,
 * notifications and the final status report. A subclass's doWork registers files with addTempFiles
 * as it runs and may call showProgressNotification. It ends by returning finishWork, which records
 * the exception in BackupScheduler, deletes the temporary files, removes the progress
 * notification, shows a result notification and sends a local broadcast. Notifications are posted
 * only while ActivityTracker reports no started activity. Id 1221 is the progress notification and
 * id 1222 is the result.
 */
package com.melnenix.android.backup.workers;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melnenix.android.R;

import analytics.Analytics;
import app.util.ActivityTracker;
import app.backup.BackupScheduler;
import drivebackup.DriveHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class BaseWorker extends Worker {

	/**
	 * finishWork deletes these files and empties this list, which every step of one run shares.
	 */
	public final ArrayList<File> tempFiles = new ArrayList<>();
	public Context appContext;
	public DriveHelper driveSession;

	public BaseWorker(Context appContext, WorkerParameters params) {
		super(appContext, params);
		this.appContext = appContext;
	}

	public final void addTempFiles(File... files) {
		tempFiles.addAll(Arrays.asList(files));
	}

	@Override
	public ListenableWorker.Result doWork() {
		// This default applies to subclasses that do not override it, and it succeeds without
		// doing any work.
		return new ListenableWorker.Result.Success();
	}

	/**
	 * Only BackupStatus.NONE counts as success. Any other status, and a null status, return
	 * Failure and broadcast RESULT_CANCELED. For example, RestoreWorker's missing-backup case
	 * passes a null exception with RESTORE_NO_BACKUP and still fails.
	 */
	public final ListenableWorker.Result finishWork(Exception e, BackupScheduler.BackupStatus status) {
		// On success, lastException is cleared so that an earlier error is not reported for this
		// run.
		if (e != null) {
			BackupScheduler.lastException = e;
		} else {
			BackupScheduler.lastException = null;
		}
		// Stores the status key, including NONE, through BackupScheduler.prefs under the name
		// "drive_error".
		if (status != null) {
			BackupScheduler.prefs.putInt(status.getKey(), "drive_error");
		}
		// clean up
		for (File file : tempFiles) {
			file.delete();
		}
		// The list is cleared after deletion, so a later finishWork on the same worker does not
		// revisit these files.
		tempFiles.clear();

		NotificationManager notificationManager =
				appContext.getSystemService(NotificationManager.class);
		// Removes the progress notification, which showProgressNotification posts with the same
		// id.
		notificationManager.cancel(1221);

		if (status == BackupScheduler.BackupStatus.NONE) {
			showResultNotification(appContext, new ListenableWorker.Result.Success());
			// send broadcast
			Intent broadcastIntent = new Intent("backup_worker_status");
			broadcastIntent.putExtra("RESULT_CODE", Activity.RESULT_OK);
			// type tells listeners which job reported: 0 for BackupWorker and 1 for any other
			// subclass, such as RestoreWorker.
			broadcastIntent.putExtra("type", this instanceof BackupWorker ? 0 : 1);
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(broadcastIntent);
			return new ListenableWorker.Result.Success();
		} else {
			showResultNotification(appContext, new ListenableWorker.Result.Failure());
			// send broadcast
			Intent broadcastIntent = new Intent("backup_worker_status");
			broadcastIntent.putExtra("RESULT_CODE", Activity.RESULT_CANCELED);
			broadcastIntent.putExtra("type", this instanceof BackupWorker ? 0 : 1);
			if (status != null) {
				// ERROR_CODE carries the failing status key, so a receiver can tell, for example,
				// a download error from a sign-in error.
				broadcastIntent.putExtra("ERROR_CODE", status.getKey());
			}
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(broadcastIntent);
			return new ListenableWorker.Result.Failure();
		}
	}

	public final void showProgressNotification(String title) {

		Analytics.getInstance();
		// A startedCount above zero means an activity is started and the app is on screen, so no
		// notification is posted.
		boolean appInFront = ActivityTracker.startedCount > 0;
		if (!appInFront) {
			NotificationManager notificationManager = appContext
					.getSystemService(NotificationManager.class);

			String notificationChannelId = "BackupServiceChannel";

			// Create new Notification Channel
			NotificationChannel channel = new NotificationChannel(
					notificationChannelId,
					"Cards Backup",
					NotificationManager.IMPORTANCE_LOW);

			// Registering a channel id that already exists does not create a second channel, so
			// this can run on every call.
			notificationManager.createNotificationChannel(channel);

			Intent notificationIntent = new Intent();
			notificationIntent.setPackage(appContext.getPackageName());
			notificationIntent.putExtra("notification", true);
			PendingIntent pendingIntent = PendingIntent
					.getActivity(appContext, 0, notificationIntent,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			NotificationCompat.Builder notificationBuilder =
					new NotificationCompat.Builder(appContext, notificationChannelId);
			notificationBuilder.setContentTitle(title);
			notificationBuilder.setSmallIcon(R.mipmap.ic_launcher2);
			notificationBuilder.setContentIntent(pendingIntent);
			notificationBuilder.setSilent(true);
			// The progress notification is silent and low-importance, and finishWork later cancels
			// it by id 1221.
			notificationManager.notify(1221, notificationBuilder.build());
		}
	}

	public final void showResultNotification(Context context, ListenableWorker.Result status) {
		Analytics.getInstance();
		boolean appInFront = ActivityTracker.startedCount > 0;
		if (!appInFront) {
			Intent notificationIntent = new Intent();
			notificationIntent.putExtra("notification", true);
			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			String text;
			// A BackupWorker run reports the backup text and any other subclass reports the
			// restore text, each followed by a success or failure word.
			if (this instanceof BackupWorker) {
				text = context.getString(R.string.backup_operation_text) + " " +
						context.getString(status.equals(new ListenableWorker.Result.Success()) ? R.string.operation_success : R.string.operation_failed);
			} else {
				text = context.getString(R.string.restore_operation_text) + " " +
						context.getString(status.equals(new ListenableWorker.Result.Success()) ? R.string.operation_success : R.string.operation_failed);
			}
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "BackupServiceChannel");
			notificationBuilder.setContentTitle(context.getString(R.string.app_name));
			notificationBuilder.setSmallIcon(R.mipmap.ic_launcher2);
			notificationBuilder.setContentIntent(pendingIntent);
			notificationBuilder.setContentText(text);
			// Priority 1 is NotificationCompat.PRIORITY_HIGH, the setting that applies on
			// platforms without channels.
			notificationBuilder.setPriority(1);
			// The notification is dismissed when the user taps it.
			notificationBuilder.setAutoCancel(true);
			NotificationChannel channel = new NotificationChannel(
					"BackupServiceChannel",
					"Cards Backup",
					NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(channel);
			// This id differs from the progress id, so cancelling 1221 in finishWork does not
			// remove the result.
			notificationManager.notify(1222, notificationBuilder.build());
		}
	}

}
