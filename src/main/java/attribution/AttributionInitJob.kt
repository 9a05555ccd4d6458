/*
 * Waits for the consent manager's first non-null status and passes it once to the attribution
 * manager; later statuses are not handled here.
 */
package attribution

import com.telriro.premiumhelper.attribution.AttributionManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class AttributionInitJob(private val manager: AttributionManager) {
    suspend operator fun invoke() {
        val consentManager = manager.consentManager
        val firstState = consentManager.statusFlow.filterNotNull().first()
        manager.processStatus(firstState)
    }
}
