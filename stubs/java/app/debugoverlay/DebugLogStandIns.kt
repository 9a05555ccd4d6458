// Stand-in for the premium/ads helper SDK's debug-log types that app/debugoverlay/DebugLogStore works with (the SDK is not served).
package app.debugoverlay

import android.content.Context

interface DebugLogListener {
    fun onDataChanged()
}

interface DebugLogSink {
    fun logNetworkEvent(title: String, details: String, success: Boolean)
}

interface DebugLogController {
    fun setScreenName(screenName: String)

    fun exportLogs(context: Context)

    fun addListener(listener: DebugLogListener)

    fun removeListener(listener: DebugLogListener)

    fun setEnabled(enabled: Boolean)

    fun clear()
}

enum class LogType {
    ANALYTICS,
    NETWORK,
    ADS,
}

class LogEntry(
    val time: Long,
    val type: LogType,
    val screenName: String,
    val title: String,
    val details: String,
    val color: Int?,
)
