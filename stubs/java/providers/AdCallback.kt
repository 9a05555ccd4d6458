// Stand-in for the premium/ads helper SDK's show-ad callback: the delay before showing, and the outcome.
package providers

import ads.SdkResult

interface AdCallback {
    val timeout: Long

    fun onResult(result: SdkResult)
}
