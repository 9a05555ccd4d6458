// Stand-in for Firebase Sessions' session details (not served): the IDs, index and start time of one session.
package session2

data class SessionStart(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val timestampUs: Long,
)
