/*
 * Deletes one Drive file by id through the helper's shared Drive client, which InitDriveCallable
 * must have built first or the call throws NullPointerException.
 */
package drivebackup;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DeleteFileCallable implements Callable<Void> {
    public final DriveHelper driveHelper;
    public final String fileId;

    public DeleteFileCallable(DriveHelper driveHelper, String str) {
        this.driveHelper = driveHelper;
        this.fileId = str;
    }

    @Override
    public final Void call() throws IOException {
        // The delete request has no response body, so its result is cast to Void.
        return (Void) this.driveHelper.drive.files().delete(this.fileId).execute();
    }
}
