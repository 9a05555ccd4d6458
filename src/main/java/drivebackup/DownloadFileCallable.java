/*
 * Downloads a Drive file's content by id into memory and returns the bytes, using the client that
 * InitDriveCallable stored on the helper.
 */
package drivebackup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class DownloadFileCallable implements Callable<byte[]> {
    public final DriveHelper driveHelper;
    public final String fileId;

    public DownloadFileCallable(DriveHelper driveHelper, String str) {
        this.driveHelper = driveHelper;
        this.fileId = str;
    }

    @Override
    public final byte[] call() throws IOException {
        DriveHelper driveHelper = this.driveHelper;
        // getClass() throws NullPointerException here if the helper is null, before any request is
        // built.
        driveHelper.getClass();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The whole file is buffered in the output stream, so memory use grows with file size.
        driveHelper.drive.files().get(this.fileId).executeMediaAndDownloadTo(outputStream);
        return outputStream.toByteArray();
    }
}
