// Stand-in for the premium/ads helper SDK's fullscreen-ad manager of an ad network; no ad network is present.
package providers

import ads.fullscreen.FullscreenAdManager
import app.premium.AnalyticsTracker
import com.melnenix.android.utils.MelneNix
import com.telriro.premiumhelper.Preferences
import kotlinx.coroutines.CoroutineScope
import sp.c_2

abstract class FullscreenAdManagerImpl(
    phScope: CoroutineScope,
    application: MelneNix,
    configuration: c_2,
    preferences: Preferences,
    eventTracker: AnalyticsTracker
) : FullscreenAdManager(phScope, application, configuration, preferences, eventTracker)
