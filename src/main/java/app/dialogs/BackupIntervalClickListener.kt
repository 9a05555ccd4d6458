/*
 * Handles a tap in the interval picker: it closes BackupFragment's dialog, saves the interval
 * whose key equals the tapped index, then rebuilds the rows to show it.
 */
package app.dialogs

import android.content.DialogInterface
import app.backup.BackupScheduler
import app.backup.BackupScheduler.BackupInterval

/**
 * Backup interval dialog item click listener.
 */
class BackupIntervalClickListener(
    private val fragment: BackupFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment = fragment

        fragment.dialog!!.dismiss()
        BackupScheduler.applyBackupInterval(BackupInterval.fromKey(which))
        fragment.populateSettingsList()
    }
}
