// Stand-in for the premium/ads helper SDK's show-ad callback: how long to wait for an ad, and the outcome.
package providers

import ads.SdkResult

interface AdCallback {
    val timeout: Long

    fun onResult(result: SdkResult)
}
