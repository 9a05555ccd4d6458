package ads.fullscreen

import android.app.Activity
import ads.SdkResult

/**
 * What a fullscreen ad loader reports back while loading and showing.
 */
interface AdLoadCallback {
    fun reset()

    fun showAd(activity: Activity, result: SdkResult.Failure)

    fun onLoadingStarted()
}
