/*
 * Runs after a backup or restore fails. It first dismisses any open progress alert, then maps the
 * numeric error code to a BackupStatus. The sign-in status is handed to the fragment's Drive error
 * display. Every other status gets a one-button, cancelable alert. Its title names the operation,
 * and its message is chosen by the status.
 */
package app.dialogs;

import android.view.Gravity;

import app.backup.BackupScheduler;

import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;

/**
 * Shows why a backup (type 0) or restore (type 1) failed, after closing the progress alert. A
 * failed sign-in shows the Drive error.
 */
public final class BackupErrorRunnable implements Runnable {
    public final BackupFragment fragment;
    public final int type;
    public final int errorCode;

    public BackupErrorRunnable(BackupFragment fragment, int type, int errorCode) {
        this.fragment = fragment;
        this.type = type;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // The progress alert is dismissed only when the fragment still holds one.
        Alert alert = fragment.getAlert();
        if (alert != null) {
            alert.dismiss();
        }
        // fromKey turns the numeric code into the status that picks one of the messages below.
        BackupScheduler.BackupStatus status = BackupScheduler.BackupStatus.Companion.fromKey(errorCode);
        // A sign-in failure returns here, so the generic failure alert below is not shown.
        if (status == BackupScheduler.BackupStatus.SIGN_IN) {
            fragment.showDriveError();
            return;
        }
        String message;
        if (status == BackupScheduler.BackupStatus.NO_DATA_TO_BACKUP) {
            message = fragment.getString(R.string.backup_error_no_data);
        } else if (status == BackupScheduler.BackupStatus.RESTORE_NO_BACKUP) {
            message = fragment.getString(R.string.restore_error_no_backup);
        } else {
            message = fragment.getString(R.string.google_drive_error_message);
        }
        // Only type 0 is labelled a backup; any other value, such as 1, is labelled a restore and
        // followed by the failed text.
        String operation = fragment.getString(type == 0 ? R.string.backup_operation_text : R.string.restore_operation_text);
        new Alert.AlertBuilder(fragment.getActivity())
                .setAlertStyle(Alert.AlertStyle.AlertStyleTitleMessageButton)
                .setTitle(operation + " " + fragment.getString(R.string.operation_failed))
                .setMessage(message)
                .setMessageTextViewGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setCancelable(true)
                .setPositveButtonText(fragment.getString(R.string.ok))
                .build()
                .show();
    }
}
