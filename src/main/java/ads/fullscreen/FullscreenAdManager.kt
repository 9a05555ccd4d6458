/*
 * Keeps a fullscreen ad pre-cached and retries loads that fail or cannot start, with growing
 * delays. It registers a lifecycle listener at construction so currentVisibleActivity follows the
 * foreground activity, which preCacheAd needs before it can start a load. Provider init triggers
 * an immediate pre-cache, and a failed show clears the current ad and schedules another.
 * onConfigurationReady refreshes the config snapshot and resets the retry counter.
 */
package ads.fullscreen

import android.app.Activity
import com.melnenix.android.utils.MelneNix
import ads.AdResult
import ads.AdType
import ads.SdkResult
import com.telriro.premiumhelper.Preferences
import app.premium.AnalyticsTracker
import entries.LogEntry
import sp.c_2 as AdsConfig
import adconfig.AdConfigHolder
import events.FullscreenAdExt
import e00.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.pow

abstract class FullscreenAdManager(
    val phScope: CoroutineScope,
    application: MelneNix,
    val configuration: AdsConfig,
    private val preferences: Preferences,
    private val eventTracker: AnalyticsTracker,
) : AdLoadCallback {

    var currentVisibleActivity: Activity? = null
    protected var currentAd: AdResult? = null

    private val adConfig = AdConfigHolder(configuration)

    protected var retryAttempt: Int = 0
    /**
     * The snapshot is taken at construction and replaced only by onConfigurationReady.
     */
    protected var config: LogEntry = adConfig.snapshot()
        private set

    protected var loadStartTime: Long = 0

    init {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleListener(this))
    }

    override fun reset() {
        setLoading(true)
        retryAttempt = 0
    }


    /**
     * Handles a failed show. The retry counter is incremented before use, so the first failure
     * from zero waits 2^1 × 1000 = 2000 ms, the next 4000 ms, then 8000 ms.
     */
    override fun showAd(activity: Activity, result: SdkResult.Failure) {
        setLoading(false)
        FullscreenAdExt.fullscreenAdFailedToShow(
            activity,
            getAdConfig().toString().lowercase(Locale.ROOT),
            result.error
        )

        currentAd = null
        // Retry with exponential backoff
        preCacheAd(delay = 2.0.pow(++retryAttempt).toLong() * 1000)
    }

    protected abstract fun getAdConfig(): AdType

    protected abstract fun getAdName(): String

    override fun onLoadingStarted() {
        AppLogger.d("${getAdName()} onLoadingStarted")
        loadStartTime = System.currentTimeMillis()
    }

    fun onProviderInitCompleted() {
        AppLogger.d("${getAdName()} onAdsProviderInitCompleted")
        preCacheAd(delay = 0)
    }

    open fun onConfigurationReady() {
        AppLogger.d("${getAdName()} onConfigurationReady")
        config = adConfig.snapshot()
        retryAttempt = 0
    }

    protected abstract suspend fun loadAd(
        activity: Activity,
    )

    protected abstract fun setLoading(loading: Boolean)

    protected open fun preCacheAd(delay: Long) {
        AppLogger.d("${getAdName()} preCacheAd: delay=$delay")

        scope@ phScope.launch {
            delay(delay)

            // Without a visible activity no load can start, so it reschedules itself with the same
            // doubling delay; reset and onConfigurationReady set the counter back to zero.
            currentVisibleActivity?.let {
                loadAd(it)
            } ?: run {
                AppLogger.w("${getAdName()} preCacheAd: <currentVisibleActivity> is null, load again with delay")
                preCacheAd(delay = 2.0.pow(++retryAttempt).toLong() * 1000)
            }
        }
    }
}
