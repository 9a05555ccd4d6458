/*
 * Loads an ad if needed, waits up to the callback's timeout for it, then consumes the cached ad
 * and shows it. It reports NoFill when no ad arrived, and Timeout or Error when an exception
 * escapes.
 */
package ads.fullscreen

import android.app.Activity
import providers.AdCallback
import providers.FullscreenAdLoaderImpl
import providers.FullscreenAdManagerImpl
import ads.SdkResult
import kotlinx.coroutines.delay
import java.util.concurrent.TimeoutException

suspend fun FullscreenAdLoaderImpl.showFullscreenAd(
    activity: Activity,
    adUnitId: String,
    callback: FullscreenAdManagerImpl,
    showCallback: AdCallback
) {
    try {
        loadAd(
            context = activity,
            adUnitId = adUnitId,
            callback = callback
        )
        // Waits at most showCallback.timeout milliseconds for an ad to arrive.
        val ad = waitForAd(showCallback.timeout)
        // The ad is consumed here, so clear the cached state before showing it
        adState.value = null
        // Resetting the flag and dropping the job let the next loadAd call start a fresh load
        // instead of returning early.
        isLoading.set(false)
        loadJob?.cancel()
        loadJob = null
        ad?.let {
            showAd(
                activity,
                ad,
                callback = showCallback
            )
        } ?: run {
            // waitForAd also returns null when the wait expires, so a timed-out wait ends up here.
            showCallback.onResult(SdkResult.NoFill)
        }
    } catch (e: Exception) {
        val sdkResult = when (e) {
            is TimeoutException -> SdkResult.Timeout
            else -> SdkResult.Error(e.message)
        }
        showCallback.onResult(sdkResult)
    }
}
