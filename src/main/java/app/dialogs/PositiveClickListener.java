/*
 * Click listener that starts a backup on the given fragment for whichever view it is attached to.
 */
package app.dialogs;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {
    public final BackupFragment fragment;

    public PositiveClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.startBackup();
    }
}
