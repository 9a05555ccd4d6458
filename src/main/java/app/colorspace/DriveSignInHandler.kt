/*
 * Wraps one captured object and uses it through whichever of three callbacks is called: a double
 * transform that evaluates a transfer function of an RgbColorSpace, a listener event that reports
 * a load error with LoadData, and an activity-result callback that finishes a Google sign-in for a
 * BackupFragment. Each callback casts captured to the type it needs, so an instance works only for
 * the callback that matches what it was built with. On a successful sign-in, the account email and
 * the signed-in flag are written to the backup preferences before the fragment's requested
 * operation starts.
 */
package app.colorspace

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.analytics.PlaybackListener
import app.backup.BackupScheduler
import app.backup.BackupScheduler.BackupInterval
import app.backup.BackupScheduler.BackupStatus
import app.dialogs.BackupFragment
import app.dialogs.BackupFragment.BackupOperation
import app.events.ListenerGroup
import app.media.LoadData
import app.media.LoadInfo
import com.google.android.gms.auth.api.Auth
import java.io.IOException

/**
 * Holds one captured value and uses it as a transfer function, a load error event
 * or a Google sign-in result handler, depending on which callback is invoked.
 */
class DriveSignInHandler(val captured: Any) :
    DoubleTransform,
    ListenerGroup.Event<PlaybackListener>,
    ActivityResultCallback<ActivityResult> {

    /**
     * Only loadData is kept as the captured value. The event info, load info, error and canceled
     * flag are accepted but not stored, so invoke can pass only loadData to the listener.
     */
    constructor(
        eventInfo: PlaybackListener.EventInfo,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        canceled: Boolean,
    ) : this(loadData)

    override fun transform(x: Double): Double {
        // Throws ClassCastException when captured is not an RgbColorSpace, as the casts in the
        // other callbacks do for their types.
        val space = captured as RgbColorSpace
        return Transfers.evaluate(space, x)
    }

    override fun invoke(listener: PlaybackListener) {
        val loadData = captured as LoadData
        listener.onLoadError(loadData)
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        val fragment = captured as BackupFragment
        // This is posted before the result is inspected, so it runs even when the result has no
        // intent or was not RESULT_OK.
        fragment.requireActivity().runOnUiThread(com.applovin.impl.mediation.ads.i_2(fragment, 1))
        // A result without a data intent ends here with no further action.
        val data = activityResult.data ?: return

        if (activityResult.resultCode == Activity.RESULT_OK) {
            val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)

            if (signInResult != null && signInResult.isSuccess) {
                val account = signInResult.signInAccount

                val prefs = BackupScheduler.prefs
                prefs.putNullableString("backup_account", account?.email)
                prefs.putBoolean("is_signed_in", true)

                // A fragment whose mode is null gets the account stored but starts nothing.
                when (fragment.mode) {
                    BackupOperation.BACKUP -> {
                        // Only change to weekly backup if currently set to "never"
                        val sharedPrefs = prefs.preferences
                        // A missing preferences object or a missing key reads as -1 and goes
                        // through fromKey like a stored key. Only a result of NEVER raises the
                        // interval to weekly, so an interval the user already chose is left as it
                        // is.
                        if (BackupInterval.fromKey(sharedPrefs?.getInt("backup_interval", -1) ?: -1) == BackupInterval.NEVER) {
                            BackupScheduler.applyBackupInterval(BackupInterval.WEEKLY)
                        }
                        // The list is refreshed after the possible interval change and before the
                        // backup starts.
                        fragment.populateSettingsList()
                        fragment.startBackup()
                    }

                    BackupOperation.RESTORE -> {
                        val sharedPrefs = prefs.preferences
                        if (BackupInterval.fromKey(sharedPrefs?.getInt("backup_interval", -1) ?: -1) == BackupInterval.NEVER) {
                            BackupScheduler.applyBackupInterval(BackupInterval.WEEKLY)
                        }
                        fragment.populateSettingsList()

                        fragment.startRestore()
                    }

                    BackupOperation.ERROR -> {
                        // Records "drive_error" under the sign-in status key instead of starting
                        // an operation.
                        prefs.putInt(BackupStatus.SIGN_IN.key, "drive_error")
                    }

                    null -> {}
                }
            } else {
                // This is reached only for a RESULT_OK result whose sign-in result is null or
                // unsuccessful. Any other result code falls through without a message.
                fragment.showDriveError()
            }
        }
    }
}
