/*
 * Builds a backup from the user profile, card instances, assets, card representations and notes.
 * Each non-empty source is written as a JSON file, and the data directory is zipped. The zip is
 * then checked by extracting it and comparing it with the disk, uploaded through DriveHelper, and
 * other remote files named cards_backup.zip are deleted. Every stage that fails returns at once
 * through finishWork with its own BackupStatus, so a later stage never runs after an earlier
 * failure. The state passed between the steps lives in the inherited appContext, tempFiles and
 * driveSession fields.
 */
package com.melnenix.android.backup.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.WorkUtils
import com.solnodex.data.assets.entities.AssetEntity
import com.solnodex.data.notes.entities.NoteEntity
import com.solnodex.data.user.entity.UserEntity
import com.melnenix.android.R
import com.melnenix.android.backup.models.CardsZipInvalidException
import com.melnenix.android.cards.repo.CardInstanceRepository
import com.melnenix.android.cards.repo.CardRepresentationRepository
import account.AccountService
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.model.FileList
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import locator.ServiceLocator
import app.storage.ZipHelper
import assets.AssetRepository
import user.ApiHolder
import app.backup.BackupScheduler
import drivebackup.DeleteFileCallable
import drivebackup.DriveHelper
import drivebackup.InitDriveCallable
import drivebackup.ListBackupFilesCallable
import drivebackup.UploadBackupCallable
import notes.NoteRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.TrueFileFilter
import java.util.zip.ZipOutputStream

class BackupWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    init {
        ServiceLocator.get(AccountService::class.java)
        // appContext must be set here because doWork and validateZip read it for strings,
        // directories and the package name.
        appContext = context
    }

    override fun doWork(): Result {
        showProgressNotification(appContext.getString(R.string.backup_notification_title))

        val userRepository: ApiHolder = ServiceLocator.get(ApiHolder::class.java)
        // Any exception while loading or mapping the user yields null, so a missing profile skips
        // that file instead of failing the backup.
        val profileJson: JsonArray? = try {
            val entity: UserEntity = userRepository.userDao.loadUser().blockingGet()
            val obj = JsonObject()
            obj.addProperty("first_time", entity.firstName)
            obj.addProperty("last_name", entity.lastName)
            entity.email?.let { obj.addProperty("email", it) }
            entity.phone?.let { obj.addProperty("profile_picture", it) }
            obj.addProperty("type", entity.accountType)
            obj.addProperty("state", entity.status)
            JsonArray().also { it.add(obj) }
        } catch (e: Exception) {
            null
        }
        // When the profile is built, the array holds exactly one object, so size() is 1.
        if (profileJson != null && profileJson.size() > 0) {
            addTempFiles(WorkUtils.writeFile(appContext, profileJson.toString().toByteArray(), "profile.json"))
        }

        val cardInstanceRepository: CardInstanceRepository = ServiceLocator.get(CardInstanceRepository::class.java)
        val cardInstancesExport: JsonArray = cardInstanceRepository.export()
        // Each export below is written only when it is non-empty, so an empty table leaves no file
        // rather than an empty JSON array.
        if (cardInstancesExport.size() > 0) {
            addTempFiles(WorkUtils.writeFile(appContext, cardInstancesExport.toString().toByteArray(), "cards_instances.json"))
        }

        val assetsRepository: AssetRepository = ServiceLocator.get(AssetRepository::class.java)
        val assetsCollection: Collection<AssetEntity> = assetsRepository.dao.getAll()
        val assetsJson = JsonArray()
        // Each asset becomes one JSON object, and null optional fields are left out rather than
        // written as JSON null.
        for (asset in assetsCollection) {
            val json = JsonObject()
            json.addProperty("id", asset.id)
            asset.entityId?.let { json.addProperty("entity_id", it) }
            asset.mimeType?.let { json.addProperty("mime_type", it) }
            asset.type?.let { json.addProperty("type", it) }
            asset.entityType?.let { json.addProperty("entity_type", it) }
            asset.metadata?.let { json.addProperty("metadata", it) }
            assetsJson.add(json)
        }
        if (assetsJson.size() > 0) {
            addTempFiles(WorkUtils.writeFile(appContext, assetsJson.toString().toByteArray(), "cards_assets.json"))
        }

        val transmissionsRepository: CardRepresentationRepository = ServiceLocator.get(CardRepresentationRepository::class.java)
        val transmissionsExport: JsonArray = transmissionsRepository.export()
        if (transmissionsExport.size() > 0) {
            addTempFiles(WorkUtils.writeFile(appContext, transmissionsExport.toString().toByteArray(), "cards_transmissions.json"))
        }

        val notesRepository: NoteRepository = ServiceLocator.get(NoteRepository::class.java)
        val notes: Collection<NoteEntity> = notesRepository.dao.getAll()
        val notesJson = JsonArray()
        // Note fields are renamed on export: text becomes content, cardUid becomes
        // card_instance_id and timestamp becomes last_modified.
        for (note in notes) {
            val json = JsonObject()
            json.addProperty("id", note.id)
            note.text?.let { json.addProperty("content", it) }
            note.cardUid?.let { json.addProperty("card_instance_id", it) }
            note.timestamp?.let { json.addProperty("last_modified", it) }
            note.metadata?.let { json.addProperty("metadata", it) }
            notesJson.add(json)
        }
        if (notesJson.size() > 0) {
            addTempFiles(WorkUtils.writeFile(appContext, notesJson.toString().toByteArray(), "notes.json"))
        }

        // With no file collected, the run records a backup size of 0 and ends with
        // NO_DATA_TO_BACKUP before any zip or Drive work.
        if (tempFiles.isEmpty()) {
            BackupScheduler.recordBackup(0L)
            return finishWork(null, BackupScheduler.BackupStatus.NO_DATA_TO_BACKUP)
        }

        val dataDir = WorkUtils.getDataDir(appContext)
        // The zip is placed in the parent of the data directory, so it is not among the files
        // being zipped.
        val zipFile = File(dataDir.parent + File.separator + "cards_backup.zip")

        try {
            // use closes the stream even when zipping throws, and any exception ends the run with
            // status ZIP.
            ZipOutputStream(FileOutputStream(zipFile.absolutePath)).use { outputStream ->
                val sourceFile = File(dataDir.absolutePath)
                ZipHelper.zipDirectory(sourceFile, outputStream)
            }
        } catch (e: Exception) {
            return finishWork(e, BackupScheduler.BackupStatus.ZIP)
        }
        // The zip is registered as a temp file only after it was written successfully.
        addTempFiles(zipFile)

        try {
            // Only CardsZipInvalidException is mapped to ZIP_VALIDATION here.
            validateZip(zipFile)
        } catch (e: CardsZipInvalidException) {
            return finishWork(e, BackupScheduler.BackupStatus.ZIP_VALIDATION)
        }

        // driveSession is a nullable field, which is why each later call dereferences it with !!.
        driveSession = DriveHelper(appContext)
        try {
            // Tasks.await blocks this worker thread until the callable finishes on the helper's
            // executor, and any failure is reported as SIGN_IN.
            Tasks.await(Tasks.call(driveSession!!.executor, InitDriveCallable(driveSession!!)))
        } catch (e: Exception) {
            return finishWork(e, BackupScheduler.BackupStatus.SIGN_IN)
        }

        // The id returned by the upload is kept so that the cleanup loop below skips the file that
        // was just stored.
        val storedFileId: String? = try {
            Tasks.await(Tasks.call(driveSession!!.executor, UploadBackupCallable(driveSession!!, zipFile)))
        } catch (e: Exception) {
            return finishWork(e, BackupScheduler.BackupStatus.UPLOAD)
        }

        val fileList: FileList? = try {
            Tasks.await(Tasks.call(driveSession!!.executor, ListBackupFilesCallable(driveSession!!)))
        } catch (e: Exception) {
            return finishWork(e, BackupScheduler.BackupStatus.QUERY)
        }

        if (fileList != null) {
            // Deletes every listed file named cards_backup.zip, ignoring case, whose id differs
            // from the new one. For example, with files [new, old1, old2], only old1 and old2 are
            // removed. The first failed deletion returns DELETE and leaves any later matches in
            // place.
            for (f in fileList.files) {
                if (!f.id.equals(storedFileId, ignoreCase = true) &&
                    f.name.equals("cards_backup.zip", ignoreCase = true)
                ) {
                    try {
                        Tasks.await(Tasks.call(driveSession!!.executor, DeleteFileCallable(driveSession!!, f.id)))
                    } catch (e: Exception) {
                        return finishWork(e, BackupScheduler.BackupStatus.DELETE)
                    }
                }
            }
        }

        // Only a fully successful run records the real local zip size.
        BackupScheduler.recordBackup(zipFile.length())
        return finishWork(null, BackupScheduler.BackupStatus.NONE)
    }

    /**
     * Extracts the zip into filesDir/temp_data, then compares it with the data directory by file
     * count and by the existence and byte length of each file. It throws CardsZipInvalidException
     * on the first mismatch.
     */
    @Throws(CardsZipInvalidException::class)
    fun validateZip(file: File) {
        val sourceDir = WorkUtils.getDataDir(appContext)
        val originalCount = WorkUtils.countFiles(sourceDir)

        val extractDir = File(String.format("%s%s%s", appContext.filesDir, File.separator, "temp_data"))

        val zipName = file.name
        // This checks only the zip's own file name, not the names of the entries inside it.
        if (zipName.contains("..") || zipName.startsWith("/")) {
            throw CardsZipInvalidException("wrong file name")
        }

        try {
            try {
                ZipHelper.unzip(file.absolutePath, extractDir.absolutePath)
            } catch (exc: IOException) {
                // IOException from unzip is rewrapped so that callers need to handle only
                // CardsZipInvalidException.
                throw CardsZipInvalidException(exc.message)
            }

            val extractedCount = WorkUtils.countFiles(extractDir)
            // For example, 5 files on disk but 4 extracted fails here, before any per-file check.
            if (originalCount != extractedCount) {
                throw CardsZipInvalidException("wrong files count in zip and disk")
            }

            // Recursively collects every file below the data directory.
            val filesToCheck = FileUtils.listFiles(sourceDir, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE)
            for (sourceFile in filesToCheck) {
                // The source path is mapped to the extracted copy by swapping the package's
                // files/data segment for files/temp_data/data. This assumes the zip entries are
                // rooted at a folder named data.
                val targetFile = File(sourceFile.absolutePath.replace(appContext.packageName + "/files/data", appContext.packageName + "/files/temp_data/data"))
                val originalSize = sourceFile.length()
                val targetSize = targetFile.length()
                // A missing file has a length of 0, so the existence check must come before the
                // size comparison to give the right error.
                if (!targetFile.exists()) {
                    throw CardsZipInvalidException("file not exists in zip")
                }
                // Only byte lengths are compared, not contents, so a file with equal length but
                // different bytes passes.
                if (originalSize != targetSize) {
                    throw CardsZipInvalidException("files not equal in zip and disk")
                }
            }
        } finally {
            // Runs whether or not the checks above passed.
            WorkUtils.deleteRecursively(extractDir)
        }
    }
}
