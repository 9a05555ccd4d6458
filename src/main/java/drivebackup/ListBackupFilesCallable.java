/*
 * Lists the files in the app's hidden Drive folder and returns the FileList from one request.
 */
package drivebackup;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ListBackupFilesCallable implements Callable<FileList> {
    public final DriveHelper driveHelper;

    public ListBackupFilesCallable(DriveHelper driveHelper) {
        this.driveHelper = driveHelper;
    }

    @Override
    public final FileList call() throws IOException {
        // The "appDataFolder" space restricts results to files this app stored there.
        return (FileList) this.driveHelper.drive.files().list().setSpaces("appDataFolder").execute();
    }
}
