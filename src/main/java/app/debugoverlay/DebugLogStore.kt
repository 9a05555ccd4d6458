/*
 * Keeps a capped in-memory log of debug events, tags each one with the current screen name, and
 * can export the log as a CSV file shared through a chooser. Entries are recorded only after
 * setEnabled(true), and setScreenName affects only entries added later. Each recorded entry and
 * each clear notifies the registered listeners so views can refresh.
 */
package app.debugoverlay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

class DebugLogStore : DebugLogController, DebugLogSink {

    /**
     * Oldest entry is at the head and newest at the tail; addEntry caps the list at 1,000.
     */
    private val entries = LinkedList<LogEntry>()
    private var enabled: Boolean = false
    private val listeners = mutableListOf<DebugLogListener>()
    private var screenName = "Unknown"

    override fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    override fun exportLogs(context: Context) {
        val timestamp = System.currentTimeMillis()
        // The millisecond timestamp keeps repeated exports from overwriting each other, unless two
        // exports run in the same millisecond.
        val fileName = "debug_mode_logs_$timestamp.csv"
        val file = File(context.cacheDir, fileName)

        try {
            FileOutputStream(file).use { out ->
                out.write(buildCsv().toByteArray())
            }
        } catch (e: IOException) {
            Toast.makeText(context, "Failed to export logs: ${e.message}", Toast.LENGTH_LONG).show()
            // If writing fails, nothing is shared and the user sees only the toast.
            return
        }

        // Share the file via Intent
        val uri: Uri? = try {
            // The authority must match a FileProvider registered for this package. Otherwise
            // getUriForFile throws IllegalArgumentException, which becomes a toast and a null URI,
            // so no chooser opens.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.com.telriro.premiumhelper.share",
                file
            )
        } catch (e: IllegalArgumentException) {
            Toast.makeText(context, "Error sharing file: ${e.message}", Toast.LENGTH_LONG).show()
            null
        }

        uri?.let { contentUri ->
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, contentUri)
                type = "text/csv"
                // Lets the receiving app read the cache file through the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, "Share QA Logs").apply {
                // Needed when context is not an Activity, because starting an activity from any
                // other context requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun logNetworkEvent(
        title: String,
        details: String,
        success: Boolean
    ) {
        addEntry(
            LogEntry(
                time = System.currentTimeMillis(),
                type = LogType.NETWORK,
                screenName = screenName,
                title = title,
                details = details,
                color = if (success) null else Color.RED
            )
        )
    }

    fun addEntry(entry: LogEntry) {
        // While disabled, entries are dropped and listeners are not notified.
        if (!enabled) return
        // At 1,000 entries the head is removed first, so the size never goes above 1,000.
        if (entries.size >= 1_000) {
            entries.poll() // Remove oldest entry if we reach max capacity
        }
        entries.offer(entry)
        listeners.forEach { it.onDataChanged() }
    }

    fun buildCsv(): String {
        // Times use the device's default locale and time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

        val csvBuilder = StringBuilder()
        csvBuilder.append("\"Date & time\",\"Type\",\"Screen Name\",\"Title\",\"Details\"\n")

        entries.forEach { entry ->
            val formattedDate = formatter.format(Date(entry.time))
            // Quotes are doubled, as CSV requires, so the title say "hi" is written as "say
            // ""hi""".
            val safeDetails = entry.details.replace("\"", "\"\"")
            val safeTitle = entry.title.replace("\"", "\"\"")

            csvBuilder.append("\"$formattedDate\",")
            csvBuilder.append("\"${entry.type}\",")
            csvBuilder.append("\"${entry.screenName}\",")
            csvBuilder.append("\"$safeTitle\",")
            csvBuilder.append("\"$safeDetails\"\n")
        }
        return csvBuilder.toString()
    }

    override fun addListener(listener: DebugLogListener) {
        listeners.add(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun clear() {
        entries.clear()
        // Listeners are notified even if the list was already empty.
        listeners.forEach { it.onDataChanged() }
    }

    override fun removeListener(listener: DebugLogListener) {
        listeners.remove(listener)
    }
}
