/*
 * Restores the user's data from a backup archive stored in Google Drive. doWork signs in to Drive,
 * lists the backup files and downloads the first one named cards_backup.zip in any letter case. It
 * checks that no archive entry lands outside the data directory's parent and unzips the archive
 * there. It then imports up to five JSON exports into their repositories in a fixed order:
 * profile, card instances, assets, card representations and notes. A Drive or unzip failure ends
 * the run through finishWork with its own status, while a failed JSON import is skipped and the
 * rest continue.
 */
package com.melnenix.android.backup.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.WorkUtils;

import b6.JsonFileReader;

import com.melnenix.android.R;
import com.melnenix.android.cards.repo.CardInstanceRepository;
import com.melnenix.android.cards.repo.CardRepresentationRepository;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.gson.JsonArray;
import locator.ServiceLocator;
import app.storage.ZipHelper;
import assets.AssetRepository;
import user.ApiHolder;
import app.backup.BackupScheduler;
import drivebackup.DownloadFileCallable;
import drivebackup.DriveHelper;
import drivebackup.InitDriveCallable;
import drivebackup.ListBackupFilesCallable;
import notes.NoteRepository;
import account.AccountService;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class RestoreWorker extends BaseWorker {

	public final Context context;

	public RestoreWorker(Context appContext, WorkerParameters params) {
		super(appContext, params);
		AccountService crypto = ServiceLocator.get(AccountService.class);
		this.context = appContext;
	}

	@Override
	public final ListenableWorker.Result doWork() {
		Context context = this.context;
		// BaseWorker shows this notification only while the app is in the background.
		showProgressNotification(appContext.getString(R.string.restore_notification_title));

		DriveHelper session = new DriveHelper(appContext);
		// The calls below read the session from this field, so it must be set first.
		driveSession = session;
		// Tasks.await blocks this worker thread until the call on the session's executor finishes.
		// This is allowed because doWork runs off the main thread. A failure here is reported as
		// SIGN_IN.
		try {
			// init
			Tasks.await(Tasks.call(session.executor, new InitDriveCallable(session)));
		} catch (Exception e) {
			e.getMessage();
			return finishWork(e, BackupScheduler.BackupStatus.SIGN_IN);
		}

		FileList fileList;
		try {
			DriveHelper driveSession = this.driveSession;
			fileList = Tasks.await(Tasks.call(driveSession.executor, new ListBackupFilesCallable(driveSession)));
		} catch (Exception e) {
			e.getMessage();
			return finishWork(e, BackupScheduler.BackupStatus.QUERY);
		}

		// Only the first file whose name equals cards_backup.zip, ignoring case, is used. A null
		// list or no match ends the run with RESTORE_NO_BACKUP.
		String fileId = null;
		if (fileList != null) {
			for (File file : fileList.getFiles()) {
				if (file.getName().equalsIgnoreCase("cards_backup.zip")) {
					fileId = file.getId();
					break;
				}
			}
		}

		java.io.File downloadedFile;
		if (fileId != null) {
			try {
				DriveHelper driveSession = this.driveSession;
				// The downloaded content is written to a local file through WorkUtils, and that
				// file is then checked and unpacked.
				downloadedFile = WorkUtils.writeFile(context,
						Tasks.await(Tasks.call(driveSession.executor, new DownloadFileCallable(driveSession, fileId))),
						"cards_backup.zip");
			} catch (Exception e) {
				e.getMessage();
				return finishWork(e, BackupScheduler.BackupStatus.DOWNLOAD);
			}
		} else {
			return finishWork(null, BackupScheduler.BackupStatus.RESTORE_NO_BACKUP);
		}

		// Entries are unpacked into the parent of the data directory, so the imports below find
		// their files only if the entry paths begin with the data directory's own name.
		java.io.File appDir = WorkUtils.getDataDir(context);
		appDir.delete();

		// refuse archive and entry names that could point outside the target directory
		boolean safe = !downloadedFile.getName().contains("..") &&
				!downloadedFile.getName().startsWith("/");
		if (safe) {
			try {
				// An I/O error during the check ends the run as UNZIP. An archive with an escaping
				// entry ends it as RESTORE_NO_BACKUP, with nothing unpacked.
				safe = entriesStayInside(downloadedFile, appDir.getParent());
			} catch (Exception e) {
				e.getMessage();
				return finishWork(e, BackupScheduler.BackupStatus.UNZIP);
			}
		}

		if (safe) {
			try {
				ZipHelper.unzip(downloadedFile.getAbsolutePath(), appDir.getParent());
				// The archive is deleted only after a successful unzip. If unzip throws, the file
				// stays where it is.
				downloadedFile.delete();
			} catch (Exception e) {
				e.getMessage();
				return finishWork(e, BackupScheduler.BackupStatus.UNZIP);
			}
		} else {
			return finishWork(null, BackupScheduler.BackupStatus.RESTORE_NO_BACKUP);
		}

		// Each import block stands alone. A missing file is skipped, and any exception is
		// swallowed, so the later imports and the success report still run.
		try {
			java.io.File file = new java.io.File(WorkUtils.getDataDir(context) +
					java.io.File.separator + "profile.json");
			// The file is registered for deletion before it is read, so finishWork removes it even
			// when parsing or importing throws.
			if (file.exists()) {
				// add for clean up
				addTempFiles(file);
				String profile = WorkUtils.readFileText(file);
				JsonArray jsonArray = JsonFileReader.parseArray(profile);
				// A null parse result skips the import without an error.
				if (jsonArray != null) {
					ApiHolder userRepository = ServiceLocator.get(ApiHolder.class);
					userRepository.importData(jsonArray);
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}

		try {
			java.io.File file = new java.io.File(WorkUtils.getDataDir(context) +
					java.io.File.separator + "cards_instances.json");
			if (file.exists()) {
				// add for clean up
				addTempFiles(file);
				String instances = WorkUtils.readFileText(file);
				JsonArray jsonArray = JsonFileReader.parseArray(instances);
				if (jsonArray != null) {
					CardInstanceRepository cardInstanceRepository =
							ServiceLocator.get(CardInstanceRepository.class);
					cardInstanceRepository.importData(jsonArray);
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}

		try {
			java.io.File file = new java.io.File(WorkUtils.getDataDir(context) +
					java.io.File.separator + "cards_assets.json");
			if (file.exists()) {
				// add for clean up
				addTempFiles(file);
				String instances = WorkUtils.readFileText(file);
				JsonArray jsonArray = JsonFileReader.parseArray(instances);
				if (jsonArray != null) {
					AssetRepository assetRepository =
							ServiceLocator.get(AssetRepository.class);
					assetRepository.importData(jsonArray);
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}

		try {
			// Card representations are imported from cards_transmissions.json.
			java.io.File file = new java.io.File(WorkUtils.getDataDir(context) +
					java.io.File.separator + "cards_transmissions.json");
			if (file.exists()) {
				// add for clean up
				addTempFiles(file);
				String transmissions = WorkUtils.readFileText(file);
				JsonArray jsonArray = JsonFileReader.parseArray(transmissions);
				if (jsonArray != null) {
					CardRepresentationRepository teldaRelRepository =
							ServiceLocator.get(CardRepresentationRepository.class);
					teldaRelRepository.importData(jsonArray);
				}
			}

		} catch (Exception e) {
			e.getMessage();
		}

		try {
			java.io.File file = new java.io.File(WorkUtils.getDataDir(context) +
					java.io.File.separator + "notes.json");
			if (file.exists()) {
				// add for clean up
				addTempFiles(file);
				String json = WorkUtils.readFileText(file);
				JsonArray jsonArray = JsonFileReader.parseArray(json);
				if (jsonArray != null) {
					NoteRepository noteRepository = ServiceLocator.get(NoteRepository.class);
					noteRepository.importData(jsonArray);
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}

		// The restore time is recorded even when some JSON imports failed, because those failures
		// are swallowed above.
		BackupScheduler.prefs.putLong(new Date().getTime(), "last_restore_date");

		return finishWork(null, BackupScheduler.BackupStatus.NONE);
	}

	/**
	 * Returns true only if every entry, resolved against targetDir and made canonical, equals
	 * targetDir or lies under it. The prefix ending in a separator stops a sibling such as
	 * /data/app2 from passing for /data/app. Canonical paths resolve ".." segments, so an entry
	 * like ../x fails. An empty archive passes.
	 */
	private static boolean entriesStayInside(java.io.File archive, String targetDir) throws IOException {
		String base = new java.io.File(targetDir).getCanonicalPath();
		String basePrefix = base.endsWith(java.io.File.separator) ? base : base + java.io.File.separator;
		try (ZipFile zip = new ZipFile(archive)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				String target = new java.io.File(targetDir, entries.nextElement().getName()).getCanonicalPath();
				if (!target.equals(base) && !target.startsWith(basePrefix)) {
					return false;
				}
			}
		}
		return true;
	}
}
