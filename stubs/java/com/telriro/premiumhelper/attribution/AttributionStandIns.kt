// Stand-in for the premium/ads helper SDK's attribution manager and server reply: no consent SDK is present, so consent is reported at once as not given, and nothing is sent.
package com.telriro.premiumhelper.attribution

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AttributionResponse

class AttributionManager {
    val consentManager = ConsentManager()

    /** Reports the install attribution for the consent status: there is no attribution server. */
    fun processStatus(consentGiven: Boolean) {
    }

    class ConsentManager {
        val statusFlow: StateFlow<Boolean?> = MutableStateFlow(false)
    }
}
