/*
 * Uploads a local backup file as a new file named "cards_backup.zip" in the app's hidden Drive
 * folder and returns the new file's id.
 */
package drivebackup;

import com.google.api.client.http.FileContent;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class UploadBackupCallable implements Callable<String> {
    public final DriveHelper driveHelper;
    public final File backupFile;

    public UploadBackupCallable(DriveHelper driveHelper, File file) {
        this.driveHelper = driveHelper;
        this.backupFile = file;
    }

    @Override
    public final String call() throws IOException {
        DriveHelper driveHelper = this.driveHelper;
        // getClass() fails fast with NullPointerException if the helper is null.
        driveHelper.getClass();
        com.google.api.services.drive.model.File createdFile = new com.google.api.services.drive.model.File();
        // Each call creates another file under this name, because create does not replace an
        // existing one.
        createdFile.setName("cards_backup.zip");
        createdFile.setParents(Collections.singletonList("appDataFolder"));
        // The content type is passed as null, and setFields("id") asks Drive to return only the
        // id.
        com.google.api.services.drive.model.File result = driveHelper.drive.files().create(createdFile, new FileContent(null, this.backupFile)).setFields("id").execute();
        // A null result is turned into an IOException, so callers only need to handle IOException.
        if (result == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return result.getId();
    }
}
