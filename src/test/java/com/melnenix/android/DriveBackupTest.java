/*
 * Runs the backup screen end to end against a local HTTP server whose files live in a temporary
 * folder, with the WorkManager work on background threads. Setup resets the database and
 * BackupScheduler's statics, points BackupScheduler.prefs at the locator's AccountService,
 * installs a WorkManager with its own task executor and sets the server URL and sign-in account as
 * system properties, which teardown clears. The static helpers open the backup screen from the
 * home tip, finish sign-in by handing the sign-in activity's result back, and poll the UI until a
 * predicate holds. One test chains them through backup, log-out and restore. The other checks
 * failure handling through a status broadcast.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.melnenix.android.base.FragmentActivity;
import com.melnenix.android.main.MainActivity;
import com.solnodex.data.database.AppDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.Predicate;

import account.AccountService;
import app.backup.BackupScheduler;
import locator.ServiceLocator;
import model.CardCategory;
import servers.DriveServer;
import sun.misc.Unsafe;

/** Back up now puts the wallet on Drive (the local replacement), and Restore brings it back after a logout. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
  /**
   * JUnit makes and deletes this folder for each test; it is the server's root, and backupsOnDrive
   * reads the uploaded files from it.
   */
  @Rule public TemporaryFolder driveFolder = new TemporaryFolder();
  /**
   * Started in setup and stopped in teardown.
   */
  HttpServer drive;

  @Before
  public void freshWalletAndDrive() throws Exception {
    AppDatabase.INSTANCE = null;
    // The second test sets lastException, so it is cleared here to keep one test's error out of
    // the next.
    BackupScheduler.lastException = null;
    // BackupScheduler keeps the settings store of the first app it met; one process has one app.
    Field prefs = BackupScheduler.class.getField("prefs");
    // putObject writes the static slot directly at the field's base and offset, so the write goes
    // through whatever the field's modifiers are.
    Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
    theUnsafe.setAccessible(true);
    Unsafe unsafe = (Unsafe) theUnsafe.get(null);
    // From here on BackupScheduler.prefs is the same AccountService that ServiceLocator hands out
    // in this test's app.
    unsafe.putObject(unsafe.staticFieldBase(prefs), unsafe.staticFieldOffset(prefs), ServiceLocator.get(AccountService.class));
    // The Drive work runs in the background, as on a phone (TestMelneNix's WorkManager runs work at once).
    Configuration configuration = new Configuration.Builder().build();
    // setDelegate replaces the instance that WorkManager hands out; teardown sets it back to null.
    WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
        new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    // Port 0 lets the system pick a free port; the port actually bound is read back from the
    // server's address for the URL.
    drive = DriveServer.start(0, driveFolder.getRoot());
    System.setProperty("drive.root.url", "http://127.0.0.1:" + drive.getAddress().getPort() + "/");
    // The account set here names the folder under the server root that backupsOnDrive lists.
    System.setProperty("signin.account", "ann@example.com");
  }

  @After
  public void stopDrive() {
    // Stopped with no delay; the properties are cleared so later tests in the process don't see
    // this server's URL.
    drive.stop(0);
    WorkManagerImpl.setDelegate(null);
    System.clearProperty("drive.root.url");
    System.clearProperty("signin.account");
  }

  /** Taps the home tip "Back up your cards" and opens the backup screen it starts. */
  static Activity openBackup(Activity main) throws Exception {
    String tip = main.getString(R.string.backup_tip);
    // Waits until the tip text is among the screen's texts, so the lookup below can find it.
    CardsOnHomeTest.settle(main, t -> t.contains(tip));
    // The click goes to the root_cardview of the row that holds the tip text.
    CardsOnHomeTest.row(CardsOnHomeTest.viewWithText(main.getWindow().getDecorView(), tip)).findViewById(R.id.root_cardview).performClick();
    // Robolectric only records the started intent; it is built into a FragmentActivity and taken
    // through setup, which creates, starts and resumes it.
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    return Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
  }

  /** Taps a button of the backup screen and signs in on the stand-in sign-in screen that it opens. */
  static void tapAndSignIn(Activity backup, int button) {
    backup.findViewById(button).performClick();
    Intent signIn = Shadows.shadowOf(backup).getNextStartedActivity();
    // The button must start the Google sign-in activity; any other screen fails here.
    assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
    Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
    // The sign-in activity is set up so that it sets a result; that code and intent are handed to
    // the backup screen as if the sign-in had returned.
    Shadows.shadowOf(backup).receiveResult(signIn, Shadows.shadowOf(hub).getResultCode(), Shadows.shadowOf(hub).getResultIntent());
  }

  static List<String> backupsOnDrive(File folder) {
    List<String> names = new ArrayList<>();
    // One subfolder per id sits under the account folder, and the names of the files in every
    // subfolder are gathered.
    File[] ids = new File(folder, "ann@example.com").listFiles();
    // listFiles gives null while the account folder does not exist, which counts as no backups.
    for (File id : ids == null ? new File[0] : ids) names.addAll(List.of(id.list()));
    return names;
  }

  /** Like CardsOnHomeTest.settle, but gives the Drive work up to a minute. */
  static List<String> waitFor(Activity activity, Predicate<List<String>> done) throws InterruptedException {
    List<String> texts = CardsOnHomeTest.settle(activity, done);
    // Up to 30 more settle rounds after the first, stopping once done holds; the last texts are
    // returned either way, so callers assert on them.
    for (int i = 0; i < 30 && !done.test(texts); i++) texts = CardsOnHomeTest.settle(activity, done);
    return texts;
  }

  /** Clicks the view, or the row around it that takes the click. */
  static void tap(View view) {
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    // The click goes to the view itself, or else to the nearest ancestor that has a click
    // listener.
    view.performClick();
  }

  static boolean noDialogShows() {
    // True when no dialog that Robolectric recorded as shown is still showing, so a dismissed
    // progress alert counts as none.
    return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
  }

  @Test
  @Config(qualifiers = "w400dp-h1600dp")   // tall enough for both card groups
  public void backedUpCardsComeBackAfterLogout() throws Exception {
    // Stored before the start, so the home screen lists both cards from its first load.
    CardsOnHomeTest.store("Coffee Club", CardCategory.LOYALTY);
    CardsOnHomeTest.store("Metro Pass", CardCategory.TRANSPORT);
    Activity main = AppStartTest.start();
    Activity backup = openBackup(main);
    // Backup needs a sign-in first; tapAndSignIn returns once the sign-in result has been
    // delivered.
    tapAndSignIn(backup, R.id.backup_button);
    String size = backup.getString(R.string.backup_size);
    // The line starting with the backup_size text appears once a backup exists; together with no
    // dialog showing, it marks the upload as done.
    List<String> texts = waitFor(backup, t -> noDialogShows() && t.stream().anyMatch(s -> s.startsWith(size)));
    assertTrue(texts.toString(), texts.stream().anyMatch(s -> s.startsWith(size)));
    assertTrue("progress alert closed", noDialogShows());
    // Exactly one file, cards_backup.zip, must be in the account's folder.
    assertEquals(List.of("cards_backup.zip"), backupsOnDrive(driveFolder.getRoot()));

    // Settings, Log out, Yes: the wallet is cleared and the main screen starts again.
    Shadows.shadowOf(main).clickMenuItem(R.id.menu_item_settings);
    // The menu click records the settings intent, which is built into a FragmentActivity.
    Activity settings = Robolectric.buildActivity(FragmentActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    String logout = settings.getString(R.string.account_settings_clear_data);
    CardsOnHomeTest.settle(settings, t -> t.contains(logout));
    tap(CardsOnHomeTest.viewWithText(settings.getWindow().getDecorView(), logout));
    // Taps Yes in the latest dialog, which is the log-out question.
    tap(CardsOnHomeTest.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.yes)));
    // Runs the settings screen until it has started a next activity, the new main screen.
    CardsOnHomeTest.settle(settings, t -> Shadows.shadowOf(settings).peekNextStartedActivity() != null);
    Activity emptied = Robolectric.buildActivity(MainActivity.class,
        Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
    String tip = emptied.getString(R.string.backup_tip);
    // Waiting for the tip means the list has loaded; the stored card must then be absent.
    assertFalse(CardsOnHomeTest.settle(emptied, t -> t.contains(tip)).contains("Coffee Club"));

    Activity restore = openBackup(emptied);
    // Restore uses the same screen and sign-in, but with the restore button.
    tapAndSignIn(restore, R.id.restore_button);
    String driveTitle = restore.getString(R.string.backup_section_2_title);
    // Restore counts as done when the progress alert has closed and the Drive section title shows.
    waitFor(restore, t -> noDialogShows() && t.contains(driveTitle));
    assertTrue("progress alert closed", noDialogShows());
    // A fresh start reads the restored wallet, where both cards must be back.
    Activity home = AppStartTest.start();
    texts = CardsOnHomeTest.settle(home, t -> t.contains("Coffee Club") && t.contains("Metro Pass"));
    assertTrue(texts.toString(), texts.contains("Coffee Club") && texts.contains("Metro Pass"));
  }

  @Test
  public void driveFailuresCloseTheProgressAlertOrAskForAccess() throws Exception {
    // The app still counts itself signed in, but the Google sign-in has lapsed: the existing-backup check fails.
    BackupScheduler.prefs.putBoolean("is_signed_in", true);
    // Because the app already counts itself signed in, the tap goes straight to the check without
    // the sign-in screen.
    Activity backup = openBackup(AppStartTest.start());
    backup.findViewById(R.id.backup_button).performClick();
    // The progress alert must show right after the tap.
    assertFalse("progress alert shown", noDialogShows());
    // The failure arrives from background work, so the test waits for the alert to close.
    waitFor(backup, t -> noDialogShows());
    assertTrue("progress alert closed", noDialogShows());

    // A backup whose Drive call was refused a token (Tasks.await wraps it): the screen that grants access opens.
    Intent grant = new Intent("grant.drive.access");
    BackupScheduler.lastException = new ExecutionException(new UserRecoverableAuthIOException(new UserRecoverableAuthException("NeedPermission", grant)));
    // The broadcast carries a worker status: a cancelled result of type 0 with the UPLOAD error
    // key; the assertion below checks that the intent inside lastException is the one started.
    LocalBroadcastManager.getInstance(backup).sendBroadcast(new Intent("backup_worker_status")
        .putExtra("RESULT_CODE", Activity.RESULT_CANCELED).putExtra("type", 0).putExtra("ERROR_CODE", BackupScheduler.BackupStatus.UPLOAD.getKey()));
    // LocalBroadcastManager delivers on the main looper, so the looper is idled before checking
    // which activity was started.
    ShadowLooper.idleMainLooper();
    assertEquals(grant.getAction(), Shadows.shadowOf(backup).getNextStartedActivity().getAction());
  }
}
