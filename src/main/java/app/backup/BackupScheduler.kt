/*
 * Schedules backup work through WorkManager from a chosen interval, and records backup settings
 * and results in the account preferences. applyBackupInterval enqueues or cancels one unique
 * periodic BackupWorker job, keyed by the worker's class name, then stores the interval's integer
 * key. recordBackup stores the current time and a readable size. BackupInterval and BackupStatus
 * convert between enum values and stored integers, and BackupInterval also gives day counts and
 * localized titles for a picker.
 */
package app.backup

import account.AccountService
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.melnenix.android.R
import com.melnenix.android.backup.workers.BackupWorker
import com.melnenix.android.utils.MelneNix
import locator.ServiceLocator
import org.apache.commons.io.FileUtils
import java.math.BigInteger
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

object BackupScheduler {

    /**
     * Resolved once, when the object is first used; the cast throws if the locator returns
     * something other than an AccountService.
     */
    @JvmField
    val prefs = ServiceLocator.get(AccountService::class.java) as AccountService
    @JvmField
    var lastException: Exception? = null

    enum class BackupMode {
        INTERVAL, ACCOUNT
    }

    /**
     * Each status has a fixed integer key for storage; fromKey reads any unknown key, such as 12
     * or -1, back as NONE.
     */
    enum class BackupStatus(val key: Int) {
        NONE(0),
        SIGN_IN(1),
        QUERY(2),
        UPLOAD(3),
        DOWNLOAD(4),
        DELETE(5),
        NO_CHANGES(6),
        ZIP(7),
        UNZIP(8),
        ZIP_VALIDATION(9),
        RESTORE_NO_BACKUP(10),
        NO_DATA_TO_BACKUP(11);

        companion object {
            fun fromKey(key: Int) = when (key) {
                0 -> NONE
                1 -> SIGN_IN
                2 -> QUERY
                3 -> UPLOAD
                4 -> DOWNLOAD
                5 -> DELETE
                6 -> NO_CHANGES
                7 -> ZIP
                8 -> UNZIP
                9 -> ZIP_VALIDATION
                10 -> RESTORE_NO_BACKUP
                11 -> NO_DATA_TO_BACKUP
                else -> NONE
            }
        }
    }

    /**
     * The size is cut down by integer division to the largest unit with a nonzero quotient, so
     * fractions are dropped: 1,572,864 bytes gives "1 MB", and 1023 gives "1023 bytes". A zero or
     * negative size falls through to the bytes case.
     */
    fun recordBackup(size: Long) {
        prefs.putLong(Date().time, "last_backup_date")
        val bytes = BigInteger.valueOf(size)
        val kb = FileUtils.ONE_KB_BI
        val mb = FileUtils.ONE_MB_BI
        val gb = FileUtils.ONE_GB_BI
        val tb = FileUtils.ONE_TB_BI
        val pb = FileUtils.ONE_PB_BI
        val eb = FileUtils.ONE_EB_BI
        val zero = BigInteger.ZERO
        val formattedSize = when {
            bytes.divide(eb).compareTo(zero) > 0 -> "${bytes.divide(eb)} EB"
            bytes.divide(pb).compareTo(zero) > 0 -> "${bytes.divide(pb)} PB"
            bytes.divide(tb).compareTo(zero) > 0 -> "${bytes.divide(tb)} TB"
            bytes.divide(gb).compareTo(zero) > 0 -> "${bytes.divide(gb)} GB"
            bytes.divide(mb).compareTo(zero) > 0 -> "${bytes.divide(mb)} MB"
            bytes.divide(kb).compareTo(zero) > 0 -> "${bytes.divide(kb)} KB"
            else -> "$bytes bytes"
        }
        prefs.putString("last_backup_size", formattedSize)
    }

    /**
     * NEVER and NONE cancel the job and turn the backup tip on. ON_DEMAND cancels the job and
     * turns the tip off. DAILY, WEEKLY and MONTHLY replace the job with a new periodic request.
     * The key is stored last in every case, so NONE is saved as -1.
     */
    fun applyBackupInterval(backupInterval: BackupInterval) {
        if (backupInterval != BackupInterval.NEVER && backupInterval != BackupInterval.NONE) {
            if (backupInterval != BackupInterval.ON_DEMAND && backupInterval != BackupInterval.NEVER) {
                // Only a connected network is required; the other flags and delays leave further
                // conditions unset.
                val constraints = Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1,
                    -1,
                    LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
                )
                // Only DAILY, WEEKLY or MONTHLY reach here, so days is 1, 7 or 30. One day is
                // 86,400,000 ms, far above the 900,000 ms floor; the flex equals the interval.
                val days = BackupInterval.Days(backupInterval).toLong()
                val unit = TimeUnit.DAYS
                val periodicWorkRequest = PeriodicWorkRequest.Builder(BackupWorker::class.java, days, unit)
                    .setConstraints(constraints)
                    .build()
                val workManager = WorkManager.getInstance(MelneNix.appContext)
                val name = BackupWorker::class.java.name
                // REPLACE cancels any job already queued under this name and enqueues this one, so
                // a changed interval is not ignored.
                val policy = ExistingPeriodicWorkPolicy.REPLACE
                workManager.enqueueUniquePeriodicWork(name, policy, periodicWorkRequest)
            } else {
                val workManager = WorkManager.getInstance(MelneNix.appContext)
                val name = BackupWorker::class.java.name
                // The interval is ON_DEMAND, so no periodic work is kept.
                workManager.cancelUniqueWork(name)
            }
            prefs.putBoolean("setup_wallet_backup_tip", false)
        } else {
            val workManager = WorkManager.getInstance(MelneNix.appContext)
            val name = BackupWorker::class.java.name
            workManager.cancelUniqueWork(name)
            prefs.putBoolean("setup_wallet_backup_tip", true)
        }
        prefs.putInt(backupInterval.key, "backup_interval")
    }

    /**
     * Keys 0 to 4 are stored in preferences. NONE, with key -1, has no title, and fromKey reads -1
     * back as NEVER.
     */
    enum class BackupInterval(val key: Int) {
        NEVER(0), ON_DEMAND(1), DAILY(2), WEEKLY(3), MONTHLY(4), NONE(-1);

        companion object {
            /**
             * Returns 0 for NEVER, ON_DEMAND and NONE, which applyBackupInterval never schedules.
             */
            fun Days(backupInterval: BackupInterval) = when (backupInterval) {
                DAILY -> 1
                WEEKLY -> 7
                MONTHLY -> 30
                else -> 0
            }

            fun fromKey(key: Int) = when (key) {
                0 -> NEVER
                1 -> ON_DEMAND
                2 -> DAILY
                3 -> WEEKLY
                4 -> MONTHLY
                else -> NEVER
            }

            /**
             * Titles follow key order, so a picker's selected index equals the interval key; for
             * example, index 3 is WEEKLY.
             */
            fun getAllTitles(context: Context) = arrayOf<CharSequence>(
                NEVER.getTitle(context),
                ON_DEMAND.getTitle(context),
                DAILY.getTitle(context),
                WEEKLY.getTitle(context),
                MONTHLY.getTitle(context)
            )

        }

        /**
         * NONE has no string resource and gets an empty title.
         */
        fun getTitle(context: Context): String = when (this) {
            NEVER -> context.getString(R.string.backup_option_never)
            ON_DEMAND -> context.getString(R.string.backup_option_on_demand)
            DAILY -> context.getString(R.string.backup_option_on_daily)
            WEEKLY -> context.getString(R.string.backup_option_on_weekly)
            MONTHLY -> context.getString(R.string.backup_option_on_monthly)
            else -> ""
        }

    }
}
