/*
 * Checks that ScheduledJobsWorker sends stored type-1 jobs to a local HTTP jobs server and removes
 * them, keeps a job whose send fails, and that FcmMessagingService posts a notification that
 * starts SplashActivity. Jobs go into the ScheduledJob table through raw SQL, and the worker is
 * run once through WorkManager. The test then polls the table through ScheduledJobDao until the
 * expected number of jobs is left. The server URL travels in the account.api.url system property,
 * which a finally block clears. The push test calls onMessageReceived directly on a service built
 * by Robolectric.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.melnenix.android.fcm.FcmMessagingService;
import com.melnenix.android.jobs.ScheduledJobDao;
import com.melnenix.android.jobs.ScheduledJobsWorker;
import com.solnodex.data.database.AppDatabase;
import com.solnodex.data.jobs.entity.ScheduledJob;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import servers.JobsServer;

/** Stored server jobs reach the jobs server; a push message shows a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class JobsAndPushMessagesTest {

  /**
   * Root folder for the jobs server; the first test reads the server's jobs.txt from it.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void freshDatabase() {
    // Clears the cached database, so the inserted rows go into this test's own database.
    AppDatabase.INSTANCE = null;
  }

  @Test
  public void aStoredJobOfType1IsSentToTheServerAndRemoved() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The app's start scheduled the daily worker.
    List<WorkInfo> scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ScheduledJobsTag").get();
    // Exactly one unique work is named ScheduledJobsTag, and it is still pending or running, not
    // finished.
    assertEquals(1, scheduled.size());
    assertFalse(scheduled.get(0).getState().isFinished());

    // Port 0 lets the system pick a free port; the bound port is read back for the URL.
    HttpServer server = JobsServer.start(0, folder.getRoot());
    System.setProperty("account.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    try {
      AppDatabase database = AppDatabase.getInstance(app);
      SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
      // Both jobs have State 1; Content is JSON holding the endpoint path and the request body.
      db.execSQL("INSERT INTO ScheduledJob (UID, Type, State, Content) VALUES (?, ?, ?, ?)",
          new Object[]{"job-1", 1, 1, "{\"Endpoint\":\"cards/share\",\"Body\":{\"CardUID\":\"c-7\"}}"});
      // A type-2 job, which the worker must leave in place.
      db.execSQL("INSERT INTO ScheduledJob (UID, Type, State, Content) VALUES (?, ?, ?, ?)",
          new Object[]{"job-2", 2, 1, "{\"Endpoint\":\"cards/other\",\"Body\":{}}"});
      // Robolectric does not run the daily schedule, so the worker is run once through WorkManager.
      WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(ScheduledJobsWorker.class));
      ScheduledJobDao dao = new ScheduledJobDao(database);
      // Polls up to 250 times, 20 ms apart (about five seconds), idling the main looper each
      // round, until no more than one job is left.
      for (int i = 0; i < 250 && dao.getJobs().size() > 1; i++) {
        ShadowLooper.idleMainLooper();
        Thread.sleep(20);
      }
      List<ScheduledJob> left = dao.getJobs();
      assertEquals(1, left.size());
      // Only type 1 is sent; the other job stays as it was.
      assertEquals("job-2", left.get(0).uid);
      // Its state, read through status, is still 1.
      assertEquals(Integer.valueOf(1), left.get(0).status);
      String kept = new String(Files.readAllBytes(new File(folder.getRoot(), "jobs.txt").toPath()));
      // The server recorded one request: a slash and the endpoint, a space, the body JSON and a
      // newline.
      assertEquals("/cards/share {\"CardUID\":\"c-7\"}\n", kept);
    } finally {
      // The server is stopped and the property cleared even when an assertion fails.
      server.stop(0);
      System.clearProperty("account.api.url");
    }
  }

  @Test
  public void aJobWhoseSendFailsStaysForTheNextRunWithoutACrash() throws Exception {
    List<Throwable> crashes = new ArrayList<>();
    // RxJava hands errors it cannot deliver to a subscriber to this handler; collecting them turns
    // a crash into a test failure.
    RxJavaPlugins.setErrorHandler(crashes::add);
    HttpServer closed = JobsServer.start(0, folder.getRoot());
    // Stopped right after starting, so the URL points at a port that is no longer served and the
    // send fails.
    closed.stop(0);
    System.setProperty("account.api.url", "http://127.0.0.1:" + closed.getAddress().getPort() + "/");
    try {
      Application app = RuntimeEnvironment.getApplication();
      AppDatabase database = AppDatabase.getInstance(app);
      database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO ScheduledJob (UID, Type, State, Content) VALUES (?, ?, ?, ?)",
          new Object[]{"job-1", 1, 1, "{\"Endpoint\":\"cards/share\",\"Body\":{}}"});
      OneTimeWorkRequest run = OneTimeWorkRequest.from(ScheduledJobsWorker.class);
      WorkManager.getInstance(app).enqueue(run);
      // Up to 100 rounds of 20 ms, stopping early if an error reaches the handler.
      for (int i = 0; i < 100 && crashes.isEmpty(); i++) {
        ShadowLooper.idleMainLooper();
        Thread.sleep(20);
      }
      assertTrue(crashes.toString(), crashes.isEmpty());
      // The worker still reports success, and job-1 is still stored for the next run.
      assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(run.getId()).get().getState());
      assertEquals("job-1", new ScheduledJobDao(database).getJobs().get(0).uid);
    } finally {
      System.clearProperty("account.api.url");
      // Restores RxJava's default error handling for later tests.
      RxJavaPlugins.reset();
    }
  }

  @Test
  public void aPushMessageShowsANotificationThatOpensTheApp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // create() runs the service's onCreate; the messages below are passed to it directly.
    FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    // A message with no notification part shows nothing.
    service.onMessageReceived(new RemoteMessage(new Bundle()));
    assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

    Bundle data = new Bundle();
    // RemoteMessage reads a notification's title and body from the gcm.notification keys of its
    // bundle.
    data.putString("gcm.notification.title", "Coffee Club");
    data.putString("gcm.notification.body", "Double points this week");
    service.onMessageReceived(new RemoteMessage(data));
    List<Notification> posted = shadowOf(notifications).getAllNotifications();
    // Exactly one notification, with the message's title and body.
    assertEquals(1, posted.size());
    assertEquals("Coffee Club", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
    assertEquals("Double points this week", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    // Tapping it opens the app.
    posted.get(0).contentIntent.send();
    // Sending the PendingIntent records SplashActivity as the application's next started activity.
    assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
