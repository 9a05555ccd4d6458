/*
 * Click listener that starts a restore on the given fragment; the backup-exists dialog uses it for
 * its positive button.
 */
package app.dialogs;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    public final BackupFragment fragment;

    public SecondaryClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.startRestore();
    }
}
