/*
 * Keeps the consent status in a state flow backed by the UMP consent information. On construction
 * it launches two coroutines in the given scope: a startup job that sets the first status, and a
 * collector that reports each new value. showConsentFormIfRequired refreshes the info, shows the
 * form when needed, sends analytics around it and republishes the status. cachedStatus is set once
 * by the success listener, so isConsentFormShownInCurrentSession can compare the first fetched
 * status with the current one.
 */
package consent

import android.app.Activity
import app.premium.AnalyticsTracker
import app.premium.PremiumKeys
import com.melnenix.android.utils.MelneNix
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.telriro.premiumhelper.Preferences
import sp.c_2 as AdsConfig
import e00.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsentManager(
    val app: MelneNix,
    val scope: CoroutineScope,
    val premiumHelper: AnalyticsTracker,
    val configuration: AdsConfig,
    val preferences: Preferences
) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(app)
    var cachedStatus: ConsentStatus? = null
    /**
     * Starts at null because cachedStatus is still null here; a StateFlow drops a value equal to
     * its current one, so collectors see only changes.
     */
    val statusFlow = MutableStateFlow(cachedStatus)

    init {
        // run initial check
        scope.launch {
            ConsentStartupJob(this@ConsentManager).run()
        }

        // log every new status
        scope.launch {
            ConsentStateCollector(this@ConsentManager).run()
        }
    }

    fun shouldRequestConsent(): Boolean {
        // True when the user is premium or the CONSENT_REQUEST_ENABLED value is off; every caller
        // here treats true as the case where no form is shown.
        return preferences.isPremium || !configuration.get(PremiumKeys.CONSENT_REQUEST_ENABLED)
    }

    suspend fun showConsentFormIfRequired(activity: Activity): ConsentStatus {
        val analytics = premiumHelper.analytics
        val params = emptyMap<String, Any>()
        
        // retract status if consent is disabled
        if (shouldRequestConsent()) {
            val result = ConsentStatus.NotRequired
            updateStatus(result)
            return result
        }

        // fast exit if current state is resolved
        val state = statusFlow.value
        // NotRequired and Obtained are resolved, so a later call returns without another update or
        // form.
        if (state?.isResolved == true) {
            return state
        }

        // update status first
        requestConsentInfoUpdate(activity)

        // Read after the update, so it reflects the freshly fetched status.
        val shouldSendConsentAnalytics =
            mapConsentStatus(consentInformation) == ConsentStatus.Required
        if (shouldSendConsentAnalytics) {
            analytics.consentShownTracked = true
            analytics.logEvent("First_consent_shown", params)
        }

        // Use suspendCancellableCoroutine to wait for the user's consent form interaction
        suspendCancellableCoroutine { continuation ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormDismissListener(continuation))
        }

        // Accepted is logged only when the status moved from Required before the form to Obtained
        // after it.
        if (shouldSendConsentAnalytics &&
            mapConsentStatus(consentInformation) == ConsentStatus.Obtained
        ) {
            analytics.logEvent("First_consent_accepted", params)
        }

        // Null makes updateStatus re-read consentInformation, so the flow picks up the choice made
        // in the form.
        updateStatus(null)
        // updateStatus never stores null, so this fallback only satisfies the nullable type.
        return statusFlow.value ?: ConsentStatus.Unknown
    }

    fun isConsentFormShownInCurrentSession(): Boolean {
        // Example: the first successful update gave Required and UMP now reports Obtained, so this
        // returns true; if the first status was already Obtained, it returns false.
        val wasRequired = cachedStatus == ConsentStatus.Required
        val currentResult = mapConsentStatus(consentInformation) == ConsentStatus.Obtained
        val isShowFormBeforeAppOpen = wasRequired && currentResult
        a_2.a.a("ConsentManager: isConsentFormShownInCurrentSession - $isShowFormBeforeAppOpen")
        return isShowFormBeforeAppOpen
    }

    fun isPrivacyOptionsRequired(): Boolean {
        if (shouldRequestConsent()) return false

        return consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    fun updateStatus(status: ConsentStatus?) {
        statusFlow.value = status ?: mapConsentStatus(consentInformation)
    }

    /**
     * Suspends until one UMP callback fires and returns null on success or the FormError on
     * failure, so a failed update does not throw and callers read consentInformation as it stands.
     */
    suspend fun requestConsentInfoUpdate(activity: Activity) = suspendCancellableCoroutine<Any?> { continuation ->
        val debugSettings = ConsentDebugSettings.Builder(app).build()
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .setConsentDebugSettings(debugSettings)
            .build()

        val handleSuccess = ConsentSuccessListener(continuation, this@ConsentManager)
        val handleFailure = ConsentFailureListener(continuation)

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener { handleSuccess() },
            ConsentInformation.OnConsentInfoUpdateFailureListener { error -> handleFailure(error) }
        )
    }

    companion object {
        /**
         * Any value other than the three known constants, such as UNKNOWN, maps to Unknown.
         */
        fun mapConsentStatus(consentInformation: ConsentInformation) =
            when (consentInformation.consentStatus) {
                ConsentInformation.ConsentStatus.REQUIRED -> ConsentStatus.Required
                ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentStatus.NotRequired
                ConsentInformation.ConsentStatus.OBTAINED -> ConsentStatus.Obtained
                else -> ConsentStatus.Unknown
            }
    }
}
