package app.colorspace

import android.app.Activity
import app.analytics.PlaybackListener
import app.backup.BackupScheduler
import app.backup.BackupScheduler.BackupInterval
import app.backup.BackupScheduler.BackupStatus
import app.dialogs.BackupFragment
import app.dialogs.BackupFragment.BackupMode
import app.events.ListenerGroup
import app.media.LoadData
import app.media.LoadInfo
import app.result.ResultCallback
import app.result.ResultData
import com.google.android.gms.auth.api.Auth
import java.io.IOException

/**
 * Holds one captured value and uses it as a transfer function, a load error event
 * or a Google sign-in result handler, depending on which callback is invoked.
 */
class DriveSignInHandler(val captured: Any) :
    DoubleTransform,
    ListenerGroup.Event<PlaybackListener>,
    ResultCallback<ResultData> {

    constructor(
        eventInfo: PlaybackListener.EventInfo,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        canceled: Boolean,
    ) : this(loadData)

    override fun transform(x: Double): Double {
        val space = captured as RgbColorSpace
        return Transfers.evaluate(space, x)
    }

    override fun invoke(listener: PlaybackListener) {
        val loadData = captured as LoadData
        listener.onLoadError(loadData)
    }

    override fun onActivityResult(activityResult: ResultData) {
        val fragment = captured as BackupFragment
        fragment.requireActivity().runOnUiThread(com.applovin.impl.mediation.ads.i_2(fragment, 1))
        val data = activityResult.data ?: return

        if (activityResult.resultCode == Activity.RESULT_OK) {
            val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)

            if (signInResult != null && signInResult.isSuccess) {
                val account = signInResult.signInAccount

                val prefs = BackupScheduler.prefs
                prefs.putNullableString("backup_account", account?.email)
                prefs.putBoolean("is_signed_in", true)

                when (fragment.mode) {
                    BackupMode.BACKUP -> {
                        // Only change to weekly backup if currently set to "never"
                        val sharedPrefs = prefs.preferences
                        if (BackupInterval.fromKey(sharedPrefs?.getInt("backup_interval", -1) ?: -1) == BackupInterval.NEVER) {
                            BackupScheduler.applyBackupInterval(BackupInterval.WEEKLY)
                        }
                        fragment.populateSettingsList()
                        fragment.startBackup()
                    }

                    BackupMode.RESTORE -> {
                        val sharedPrefs = prefs.preferences
                        if (BackupInterval.fromKey(sharedPrefs?.getInt("backup_interval", -1) ?: -1) == BackupInterval.NEVER) {
                            BackupScheduler.applyBackupInterval(BackupInterval.WEEKLY)
                        }
                        fragment.populateSettingsList()

                        fragment.startRestore()
                    }

                    BackupMode.SIGN_IN -> {
                        prefs.putString(BackupStatus.SIGN_IN.key, "drive_error")
                    }

                    null -> {}
                }
            } else {
                fragment.showDriveError()
            }
        }
    }
}
