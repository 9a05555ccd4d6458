/*
 * Builds the next SessionStart from an optional previous one, carrying the series' first id
 * forward and advancing the index.
 */
package session2

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SessionCreator @Inject constructor(
    val timeProvider: TimeProvider,
    val uuidGenerator: UuidGenerator,
) {

    fun createSession(previous: SessionStart?): SessionStart {
        // Removes dashes and lowercases with Locale.ROOT, so the id's case never depends on the
        // device locale.
        val sessionId = uuidGenerator.next().toString().replace("-", "").lowercase(Locale.ROOT)
        // A null previous starts a series: firstSessionId is this id and the index is -1+1 = 0. A
        // previous index of 3 gives 4.
        return SessionStart(
            sessionId = sessionId,
            firstSessionId = previous?.firstSessionId ?: sessionId,
            sessionIndex = (previous?.sessionIndex ?: -1) + 1,
            timestampUs = timeProvider.now().timestampUs,
        )
    }

}
