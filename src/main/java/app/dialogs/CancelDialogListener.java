/*
 * Starts a backup on the given fragment when the dialog it is attached to is cancelled, for
 * example by back press or an outside tap.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final BackupFragment fragment;

    public CancelDialogListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.startBackup();
    }
}
