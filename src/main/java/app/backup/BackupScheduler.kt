package app.backup

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.model.WorkSpec
import com.melnenix.android.R
import com.melnenix.android.backup.workers.BackupWorker
import com.melnenix.android.utils.MelneNix
import ct.CollectionUtils
import hy.ByteUnits
import xd.AccountService
import gz.ServiceLocator
import xt.MathUtils
import o8.WorkContinuation
import o8.WorkEnqueuer
import o8.WorkManagerHolder
import x8.WorkCancelRequest
import java.math.BigInteger
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

object BackupScheduler {

    /**
     * Resolved once, when the object is first initialized.
     */
    val prefs = ServiceLocator.get(AccountService::class.java) as AccountService
    var lastException: Exception? = null

    enum class BackupMode {
        INTERVAL, ACCOUNT
    }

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
            /**
             * Unknown keys fall back to NONE rather than throwing.
             */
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
     * The timestamp is written before the size.
     */
    fun recordBackup(size: Long) {
        prefs.putLong(Date().time, "last_backup_date")
        val bytes = BigInteger.valueOf(size)
        val kb = ByteUnits.KB
        val mb = ByteUnits.MB
        val gb = ByteUnits.GB
        val tb = ByteUnits.TB
        val pb = ByteUnits.PB
        val eb = ByteUnits.EB
        val zero = BigInteger.ZERO
        // Larger units are checked first, so the first non-zero quotient picks the largest unit.
        // Integer division truncates: one and a half MB shows as "1 MB". Zero or negative sizes
        // fall through to "bytes".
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

    fun applyBackupInterval(backupInterval: BackupInterval) {
        // NEVER and NONE always cancel the periodic work and turn the setup tip back on.
        if (backupInterval != BackupInterval.NEVER && backupInterval != BackupInterval.NONE) {
            // The work is scheduled from the interval currently stored in the preferences
            val storedInterval = BackupInterval.fromKey(prefs.preferences?.getInt("backup_interval", -1) ?: -1)
            if (storedInterval != BackupInterval.ON_DEMAND && storedInterval != BackupInterval.NEVER) {
                // Only a connected network is required. The other flags are off and no content URI
                // triggers are set.
                val constraints = Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1,
                    -1,
                    CollectionUtils.toSet(LinkedHashSet<Constraints.ContentUriTrigger>())
                )
                // Only DAILY, WEEKLY or MONTHLY reach here, so days is 1, 7 or 30. One day is
                // 86,400,000 ms, far above the 900,000 ms floor.
                val days = BackupInterval.Days(storedInterval).toLong()
                val unit = TimeUnit.DAYS
                val builder: WorkRequest.Builder<*, *> = PeriodicWorkRequest.Builder(BackupWorker::class.java)
                val workSpec: WorkSpec = builder.workSpec
                var intervalMillis = unit.toMillis(days)
                // Clamp the interval to at least 15 minutes and the flex to at least 5 minutes
                if (intervalMillis < 900000L) Logger.get()
                val clampedInterval = if (intervalMillis < 900000L) 900000L else intervalMillis
                if (intervalMillis < 900000L) intervalMillis = 900000L
                if (clampedInterval < 900000L) Logger.get()
                workSpec.intervalDuration = if (clampedInterval >= 900000L) clampedInterval else 900000L
                if (intervalMillis < 300000L) Logger.get()
                if (intervalMillis > workSpec.intervalDuration) Logger.get()
                // The flex input equals the interval, so flex ends up equal to the interval, e.g.
                // 86,400,000 ms for DAILY.
                workSpec.flexDuration = MathUtils.coerceIn(intervalMillis, 300000L, workSpec.intervalDuration)
                builder.workSpec.constraints = constraints
                val periodicWorkRequest = builder.build() as PeriodicWorkRequest
                val workManager = WorkManagerHolder.getInstance(MelneNix.appContext)
                // The worker class name is the unique work name. The cancel paths use the same
                // name, so they hit this work.
                val name = BackupWorker::class.java.name
                // With REPLACE, any backup already scheduled under this name is replaced by the
                // new request.
                val policy = ExistingPeriodicWorkPolicy.REPLACE
                if (policy == ExistingPeriodicWorkPolicy.UPDATE) {
                    WorkEnqueuer.updateWork(workManager, name, periodicWorkRequest)
                } else {
                    val workPolicy =
                        if (policy == ExistingPeriodicWorkPolicy.KEEP) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.REPLACE
                    WorkContinuation(
                        workManager,
                        name,
                        workPolicy,
                        Collections.singletonList(periodicWorkRequest),
                        null
                    ).enqueue()
                }
            } else {
                val workManager = WorkManagerHolder.getInstance(MelneNix.appContext)
                val name = BackupWorker::class.java.name
                // The stored interval is ON_DEMAND or NEVER, so no periodic work is kept.
                workManager.taskExecutor.execute(WorkCancelRequest(workManager, name, true))
            }
            prefs.putBoolean("setup_wallet_backup_tip", false)
        } else {
            val workManager = WorkManagerHolder.getInstance(MelneNix.appContext)
            val name = BackupWorker::class.java.name
            workManager.taskExecutor.execute(WorkCancelRequest(workManager, name, true))
            prefs.putBoolean("setup_wallet_backup_tip", true)
        }
        // This is written after scheduling, so the read above sees the interval stored before this
        // call.
        prefs.putInt(backupInterval.key, "backup_interval")
    }

    /**
     * fromKey never returns NONE. -1 and any unknown key both read back as NEVER.
     */
    enum class BackupInterval(val key: Int) {
        NEVER(0), ON_DEMAND(1), DAILY(2), WEEKLY(3), MONTHLY(4), NONE(-1);

        companion object {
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
             * Titles follow key order 0 to 4, so an index here equals that interval's key. NONE is
             * left out.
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
         * NONE has no title and yields an empty string.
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
