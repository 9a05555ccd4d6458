/*
 * Loads one fullscreen ad at a time into the observable adState cache and lets callers suspend
 * until an ad arrives. loadAd does nothing when an ad is already cached or a load is flagged as
 * running. Otherwise it cancels any previous job and starts a load defined by the subclass, which
 * reports success through onAdLoaded.
 */
package ads.fullscreen

import android.app.Activity
import providers.AdCallback
import ads.AdResult
import e00.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import java.util.concurrent.atomic.AtomicBoolean

abstract class FullscreenAdLoader<AdType, RC: AdResult>(
    protected val phScope: CoroutineScope
) {

    var loadJob: Job? = null

    protected abstract fun getAdUnitId(): String

    val adState = MutableStateFlow<AdType?>(null)
    val isLoading = AtomicBoolean(false)

    suspend fun loadAd(context: Activity, adUnitId: String, callback: FullscreenAdManager) {
        AppLogger.d("${getAdUnitId()} loadFullscreenAd:adUnitId=$adUnitId")

        if (adState.value != null) {
            AppLogger.d("${getAdUnitId()} FullscreenAd already loaded. Take it from cache")
            return
        }

        if (isLoading.get()) {
            AppLogger.d("${getAdUnitId()} FullscreenAd loading in progress")
            return
        }

        loadJob?.cancel()
        loadJob = startLoad(context, adUnitId, callback)
    }

    /**
     * Resets the loading flag, then publishes the ad, which resumes any caller suspended in
     * waitForAd.
     */
    fun onAdLoaded(ad: AdType) {
        isLoading.set(false)
        adState.value = ad
    }

    protected abstract suspend fun startLoad(
        activity: Activity,
        adUnitId: String,
        callback: AdLoadCallback
    ): Job

    /**
     * Suspends until adState holds a non-null ad, and returns null instead if timeoutMs passes or
     * any exception is thrown.
     */
    suspend fun waitForAd(timeoutMs: Long): AdType? {
        return try {
            withTimeout(timeoutMs) {
                adState.first { it != null }
            }
        } catch (e: Exception) {
            null
        }
    }

    abstract fun showAd(activity: Activity, ad: AdType, callback: AdCallback)
}
