// Stand-in for the premium/ads helper SDK's fullscreen-ad loader of an ad network; no ad network is present.
package providers

import ads.AdResult
import ads.fullscreen.FullscreenAdLoader
import kotlinx.coroutines.CoroutineScope

abstract class FullscreenAdLoaderImpl(phScope: CoroutineScope) : FullscreenAdLoader<Any, AdResult>(phScope)
