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
        // With no time limit, this returns only when an ad arrives, or null if waiting throws.
        val ad = waitForAd(Long.MAX_VALUE)
        // The ad is consumed here, so clear the cached state before showing it
        adState.value = null
        // Resetting the flag and job lets the next loadAd start a fresh request.
        isLoading.set(false)
        loadJob?.cancel()
        loadJob = null
        ad?.let {
            // The show is held back by showCallback.timeout milliseconds.
            delay(showCallback.timeout)
            showAd(
                activity,
                ad,
                callback = showCallback
            )
        } ?: run {
            showCallback.onResult(SdkResult.NoFill)
        }
    } catch (e: Exception) {
        // Only TimeoutException maps to Timeout; every other exception becomes Error.
        val sdkResult = when (e) {
            is TimeoutException -> SdkResult.Timeout
            else -> SdkResult.Error(e.message)
        }
        showCallback.onResult(sdkResult)
    }
}
