/*
 * Answers, as a Single, whether the Drive account already holds a file named cards_backup.zip,
 * with the name compared regardless of case. get first runs the Drive initialisation on the
 * helper's executor and blocks until it ends. If that throws, the Single carries an error and
 * nothing is recorded. Otherwise it lists the backup files, and a failed listing counts as no
 * backup. After any successful initialisation it stores already_run_existing_backup_file as true
 * through the holder's AccountService.
 */
package backup;

import com.melnenix.android.utils.MelneNix;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.FileList;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.ExecutorService;

import drivebackup.DriveHelper;
import drivebackup.InitDriveCallable;
import drivebackup.ListBackupFilesCallable;

/** Logs in to Drive silently and checks whether a "cards_backup.zip" file exists there. */
public final class CheckExistingBackupTask implements Supplier<Single<Boolean>> {
  public final BackupServiceHolder holder;

  public CheckExistingBackupTask(final BackupServiceHolder holder) {
    this.holder = holder;
  }

  @Override
  public final Single<Boolean> get() {
    DriveHelper driveHelper = new DriveHelper(MelneNix.appContext);
    ExecutorService executor = driveHelper.executor;
    try {
      // Tasks.await blocks the calling thread and refuses the main thread, so get must be
      // subscribed off it.
      Tasks.await(Tasks.call(executor, new InitDriveCallable(driveHelper)));
    } catch (Exception exception) {
      exception.getMessage();
      Exception error = new Exception("CheckExistingBackupFileUseCase: silent login failed");
      return Single.error(error);
    }
    boolean isExistingBackupFile;
    try {
      FileList fileList = Tasks.await(Tasks.call(executor, new ListBackupFilesCallable(driveHelper)));
      // A null listing also yields false.
      isExistingBackupFile = fileList != null ? fileList.getFiles().stream().anyMatch(file -> file.getName().equalsIgnoreCase("cards_backup.zip")) : false;
    } catch (Exception exception) {
      exception.getMessage();
      isExistingBackupFile = false;
    }
    this.holder.backupService.putBoolean("already_run_existing_backup_file", Boolean.TRUE);
    return isExistingBackupFile ? Single.just(Boolean.TRUE) : Single.just(Boolean.FALSE);
  }
}
