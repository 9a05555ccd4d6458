/*
 * Runs the backup settings screen: it starts backup and restore jobs, shows when the last backup
 * happened, and lists the backup options. Both buttons check the "is_signed_in" flag first. If it
 * is false they launch the sign-in flow; otherwise they show a progress alert and enqueue a
 * one-time WorkManager job. Results arrive as "backup_worker_status" local broadcasts, which
 * statusReceiver handles only between onResume and onPause. mode picks the progress title, alert
 * holds the one live progress alert, and dialog holds the interval picker. Every method that
 * touches binding needs onCreateView to have run first.
 */
package app.dialogs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.applovin.impl.sdk.ad.i_2
import com.applovin.impl.sdk.ad.o_2
import com.melnenix.android.R
import com.melnenix.android.alert.Alert
import com.melnenix.android.backup.workers.BackupWorker
import com.melnenix.android.backup.workers.RestoreWorker
import com.melnenix.android.settings.BaseSettingsFragment
import com.melnenix.android.utils.MelneNix
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import drivebackup.DriveHelper
import locator.ServiceLocator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.text2.ListToStopsMapper
import app.colorspace.DriveSignInHandler
import app.backup.BackupScheduler
import app.backup.BackupScheduler.BackupInterval
import app.backup.BackupScheduler.BackupMode
import model.BackupRow
import backup.BackupServiceHolder
import backup.CheckExistingBackupTask
import account.AccountService
import info.BackupInfo
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import app.ui.binding.FragmentBackupBinding

class BackupFragment : BaseSettingsFragment() {
    /**
     * Assigned in onCreateView; any method reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBackupBinding
    /**
     * Set when the interval picker opens; BackupIntervalClickListener dereferences it with !!, so
     * it must be assigned before that listener runs.
     */
    var dialog: AlertDialog? = null
    /**
     * Holds the current progress alert. It is replaced by showProgressAlert and dismissed by the
     * receiver's success path and by the existing-backup check's error path.
     */
    var alert: Alert? = null
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; DriveSignInHandler receives the sign-in result.
     */
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DriveSignInHandler(this)
    )
    /**
     * Launched by statusReceiver with the intent carried by a UserRecoverableAuthIOException.
     */
    val driveRecoveryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        i_2(this)
    )

    /**
     * Only BACKUP and RESTORE get their own progress title; any other value, null included, shows
     * the literal "ERROR".
     */
    enum class BackupOperation {
        BACKUP,
        RESTORE,
        ERROR
    }

    /**
     * Each start method sets this before showProgressAlert, which reads it to choose the title.
     */
    var mode: BackupOperation? = null

    /**
     * Backs up in one of three ways: sign in first, check for an existing Drive backup first, or
     * enqueue BackupWorker directly.
     */
    fun startBackup() {
        mode = BackupOperation.BACKUP
        val isSignedIn = BackupScheduler.prefs.getBoolean("is_signed_in", false)
        if (isSignedIn) {
            showProgressAlert()
            val prefs = ServiceLocator.get(AccountService::class.java)
            // A missing flag reads as false, so the existing-backup check runs until something
            // stores true under this key.
            if (!prefs.getBoolean("already_run_existing_backup_file", false)) {
                val checkTask = CheckExistingBackupTask(BackupServiceHolder())
                // Single.defer calls the task only when subscribed, so the check runs on the IO
                // scheduler; observeOn brings both callbacks back to the main thread so they can
                // touch views.
                val subscribedSingle = Single.defer(checkTask).subscribeOn(Schedulers.io())
                val observedSingle = subscribedSingle.observeOn(AndroidSchedulers.mainThread())
                // On error the throwable goes to ListToStopsMapper(2) and the progress alert is
                // closed.
                observedSingle.subscribe(
                    o_2(BackupExistsHandler(this@BackupFragment), 4),
                    Consumer { ListToStopsMapper(2)(it); alert?.dismiss() }
                )
            } else {
                // The progress alert stays open until statusReceiver gets a status broadcast for
                // this job.
                val backupRequest = OneTimeWorkRequest.Builder(BackupWorker::class.java).build()
                val workManagerHolder = WorkManager.getInstance(MelneNix.appContext)
                workManagerHolder.enqueue(Collections.singletonList(backupRequest))
            }
        } else {
            // Nothing is enqueued on this path; the user has to sign in first.
            showLoading()
            launchSignIn()
        }
    }

    /**
     * Shared by startBackup and startRestore; the client is built from the application instance,
     * not the fragment.
     */
    fun launchSignIn() {
        val signInIntent = DriveHelper.createSignInClient(MelneNix.instance).signInIntent
        signInLauncher.launch(signInIntent)
    }

    /**
     * Has three outcomes. A recorded backup date shows the date, the size and the Drive section. A
     * restore date with no backup date shows the Drive section without a size. Neither shows
     * "never" and hides the section.
     */
    fun refreshBackupStatus() {
        val prefs = BackupScheduler.prefs
        // -1 is treated as "no backup recorded".
        val dateStr = if (prefs.getLong("last_backup_date") != -1L) {
            // The pattern gives the full month name, the day, an unpadded 24-hour hour and
            // two-digit minutes, in the device locale.
            val sdf = SimpleDateFormat("MMMM d, H:mm", Locale.getDefault())
            // DateFormat.format accepts a Number and reads it as epoch milliseconds.
            sdf.format(prefs.getLong("last_backup_date"))
        } else {
            null
        }
        // backupInfo is non-null exactly when a backup date exists; it only carries the date and
        // size on to the view code.
        var backupInfo: BackupInfo? = null
        if (dateStr != null) {
            val sizeStr = prefs.getString("last_backup_size")
            backupInfo = BackupInfo().apply {
                date = dateStr
                size = sizeStr
            }
        }
        if (backupInfo != null) {
            val size = backupInfo.size
            val date = backupInfo.date
            if (date.isNotEmpty()) {
                binding.lastBackup.text = String.format(
                    "%s: %s",
                    getString(R.string.last_backup), date
                )
            }
            // An empty size hides the size line instead of showing a label with no value.
            if (size.isNotEmpty()) {
                binding.backupSize.visibility = View.VISIBLE
                binding.backupSize.text = String.format(
                    "%s: %s",
                    getString(R.string.backup_size), size
                )
            } else {
                binding.backupSize.visibility = View.GONE
            }
            binding.googleDriveTitle.visibility = View.VISIBLE
            binding.googleDriveIcon.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
        } else {
            // Here lastBackup's text is not written, so it keeps whatever the layout or an earlier
            // call set.
            if (prefs.getLong("last_restore_date") != -1L) {
                binding.backupSize.visibility = View.GONE
                binding.googleDriveTitle.visibility = View.VISIBLE
                binding.googleDriveIcon.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
                binding.separator.visibility = View.VISIBLE
            } else {
                binding.lastBackup.text = String.format(
                    "%s: %s", getString(R.string.last_backup),
                    getString(R.string.backup_option_never)
                )
                binding.backupSize.visibility = View.GONE
                binding.googleDriveTitle.visibility = View.GONE
                binding.googleDriveIcon.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.separator.visibility = View.GONE
            }
        }
    }

    /**
     * Same sign-in gate as startBackup but with no existing-backup check; signed-in users get
     * RestoreWorker enqueued at once.
     */
    fun startRestore() {
        mode = BackupOperation.RESTORE
        val isSignedIn = BackupScheduler.prefs.getBoolean("is_signed_in", false)
        if (isSignedIn) {
            showProgressAlert()
            val restoreRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(RestoreWorker::class.java).build()
            val workManagerHolder = WorkManager.getInstance(MelneNix.appContext)
            workManagerHolder.enqueue(Collections.singletonList(restoreRequest))
        } else {
            showLoading()
            launchSignIn()
        }
    }

    /**
     * The interval row is always added; the account row appears only when "backup_account" is
     * non-empty. BackupIntervalClickListener calls this again after a change so the subtitle shows
     * the new interval.
     */
    fun populateSettingsList() {
        val backupRows = ArrayList<BackupRow>()
        backupRows.add(
            BackupRow(
                getString(R.string.backup_section_1_title),
                BackupInterval.fromKey(
                    BackupScheduler.prefs.sharedPreferences?.getInt("backup_interval", -1) ?: -1
                ).getTitle(requireActivity()),
                BackupMode.INTERVAL
            )
        )
        val prefs2 = BackupScheduler.prefs
        if (prefs2.getString("backup_account").isNotEmpty()) {
            backupRows.add(
                BackupRow(
                    getString(R.string.backup_section_2_title),
                    prefs2.getString("backup_account"),
                    BackupMode.ACCOUNT
                )
            )
        }
        // Each call installs a new layout manager and adapter, replacing the previous list.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter =
            BackupRowAdapter(activity, backupRows)
    }

    fun showProgressAlert() {
        // Dismissing the previous alert first keeps repeated taps from stacking progress alerts.
        alert?.dismiss()
        val message: String
        when (mode) {
            BackupOperation.BACKUP -> {
                message = getString(R.string.backup_progress)
            }
            BackupOperation.RESTORE -> {
                message = getString(R.string.restore_progress)
            }
            else -> {
                message = "ERROR"
            }
        }
        // Being cancelable lets the user close the alert; nothing here cancels the enqueued work
        // when that happens.
        alert = Alert.AlertBuilder(context)
            .setAlertStyle(Alert.AlertStyle.AlertStyleLoading)
            .setTitle(message)
            .setCancelable(true)
            .build()
        alert?.show()
    }

    /**
     * Not cancelable, so it closes only through OK, handled by PositiveClickListener. It does not
     * dismiss the progress alert itself.
     */
    fun showDriveError() {
        Alert.AlertBuilder(activity)
            .setAlertStyle(Alert.AlertStyle.AlertStyleTitleMessageButton)
            .setTitle(getString(R.string.google_drive_error_title))
            .setMessage(getString(R.string.google_drive_error_message))
            .setMessageTextViewGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            .setCancelable(false)
            .setPositveButtonText(getString(R.string.ok))
            .setOnPositiveOnClickListener(PositiveClickListener(this))
            .build()
            .show()
    }

    val statusReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val backupFragment = this@BackupFragment
            // Any exception, such as requireActivity failing once the fragment is detached, is
            // swallowed and the broadcast is dropped.
            try {
                // A missing RESULT_CODE defaults to 0 and is handled as a failure.
                val resultCode = intent.getIntExtra("RESULT_CODE", 0)
                val type = intent.getIntExtra("type", -1)
                // -1 is success and falls through to the refresh below; 0 is failure; any other
                // value returns with the progress alert still open.
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        // Tasks.await wraps the worker's Drive failure, so the check reads its cause.
                        val lastException = BackupScheduler.lastException?.cause
                        // A recoverable auth error launches the recovery screen and leaves the
                        // progress alert open.
                        if (lastException is UserRecoverableAuthIOException) {
                            val recoveryIntent = lastException.intent
                            backupFragment.requireActivity().runOnUiThread {
                                backupFragment.driveRecoveryLauncher.launch(recoveryIntent)
                            }
                            return
                        } else {
                            // An ERROR_CODE extra hands the operation type and code to
                            // BackupErrorRunnable; without it the generic Drive error dialog is
                            // shown.
                            val errorCode = intent.getIntExtra("ERROR_CODE", -1)
                            if (errorCode != -1) {
                                backupFragment.requireActivity().runOnUiThread(
                                    BackupErrorRunnable(backupFragment, type, errorCode)
                                )
                                return
                            }
                            backupFragment.showDriveError()
                            return
                        }
                    } else {
                        return
                    }
                }
                // On success the progress alert closes and the status lines are re-read from
                // preferences.
                backupFragment.requireActivity().runOnUiThread {
                    backupFragment.alert?.dismiss()
                    backupFragment.refreshBackupStatus()
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentBackupBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * Repeats the unregistration done in onPause; any exception is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.statusReceiver)
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.statusReceiver)
        } catch (_: Exception) {
        }
    }

    /**
     * Paired with onPause, so status broadcasts sent while the screen is paused never reach this
     * fragment, and an open progress alert waits for the next one.
     */
    override fun onResume() {
        super.onResume()
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(this.statusReceiver, IntentFilter("backup_worker_status"))
        } catch (_: Exception) {
        }
    }

    /**
     * Runs after binding exists, which refreshBackupStatus and populateSettingsList both need.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backupButton.setOnClickListener { startBackup() }
        binding.restoreButton.setOnClickListener { startRestore() }

        refreshBackupStatus()
        populateSettingsList()
    }

    /**
     * Backup RecyclerView rows adapter.
     */
    inner class BackupRowAdapter(
        context: FragmentActivity?,
        val backupRows: ArrayList<BackupRow>
    ) : RecyclerView.Adapter<BackupRowAdapter.BackupRowViewHolder>() {
        /**
         * Built from the activity passed in and reused for every row.
         */
        val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(context)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackupRowViewHolder {
            val itemView = inflater.inflate(
                R.layout.backup_row, parent,
                false
            )
            return BackupRowViewHolder(itemView)
        }

        /**
         * Only the texts are bound; the row's mode is read later, on click.
         */
        override fun onBindViewHolder(holder: BackupRowViewHolder, position: Int) {
            val backupRow = backupRows[position]
            holder.titleView.text = backupRow.title
            holder.subtitleView.text = backupRow.subtitle
        }

        override fun getItemCount(): Int = backupRows.size

        /**
         * ViewHolder with manually bound views.
         */
        inner class BackupRowViewHolder(view: View) :
            RecyclerView.ViewHolder(view),
            View.OnClickListener {
            /**
             * The !! makes the holder fail at creation if backup_row lacks either id.
             */
            val titleView: TextView = view.findViewById(R.id.title)!!
            val subtitleView: TextView = view.findViewById(R.id.subtitle)!!

            /**
             * An INTERVAL row opens a single-choice dialog with the current interval checked; an
             * ACCOUNT row does nothing.
             */
            override fun onClick(view: View) {
                val fragment = this@BackupFragment

                when (backupRows[adapterPosition].mode) {
                    BackupMode.INTERVAL -> {

                        val backupIntervalAlertDialogBuilder = AlertDialog.Builder(
                            fragment.requireActivity()
                        )
                        backupIntervalAlertDialogBuilder.setTitle(
                            fragment.getString(R.string.backup_alert_options_title)
                        )

                        // The checked index is the interval's key, and BackupIntervalClickListener
                        // maps the tapped index back with fromKey, so the order of getAllTitles
                        // must follow the keys.
                        backupIntervalAlertDialogBuilder
                                .setSingleChoiceItems(
                                        BackupInterval.getAllTitles(fragment.requireActivity()),
                                        BackupInterval.fromKey(
                                                BackupScheduler.prefs.sharedPreferences?.getInt("backup_interval", -1) ?: -1
                                        ).key,
                                        BackupIntervalClickListener(fragment)
                                )
                                .setNegativeButton(fragment.getString(R.string.cancel), null)
                        // Stored on the fragment so the item listener can dismiss it.
                        fragment.dialog = backupIntervalAlertDialogBuilder.create()
                        fragment.dialog?.show()
                    }
                    BackupMode.ACCOUNT -> {
                    }
                }
            }

            /**
             * The whole row view is clickable and routes to onClick above.
             */
            init {
                view.setOnClickListener(this)
            }
        }
    }
}
