package session2

/**
 * Details about a session.
 */
data class SessionInfo(
    /**
     * Unique identifier for the session.
     */
    val sessionId: String,

    /**
     * Unique identifier for the first session in this series.
     */
    val firstSessionId: String,

    /**
     * The index of this session.
     */
    val sessionIndex: Int,

    /**
     * The event timestamp, in microseconds.
     */
    val eventTimestampUs: Long,

    /**
     * Data collection status for this session.
     */
    val dataCollectionStatus: DataCollectionStatus,

    /**
     * Firebase Installations ID for this client.
     */
    val firebaseInstallationId: String,

    /**
     * Firebase authentication token.
     */
    val firebaseAuthenticationToken: String
)
