/*
 * Keeps the debug overlay attached to whichever activity is in the foreground. Each resume stores
 * the activity weakly, reports its class name as the screen, and adds the overlay to its decor
 * view when it is meant to show. Each pause detaches the overlay.
 */
package app.debugoverlay

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference
import app.lifecycle.ActivityLifecycleAdapter

class DebugOverlayCallbacks(
    internal val debugDataManager: DebugDataManager,
) : ActivityLifecycleAdapter() {

    internal var overlayView: DebugOverlayView? = null
    internal var activityRef: WeakReference<Activity>? = null
    internal var registered = false

    override fun onActivityPaused(activity: Activity) {
        if (activityRef?.get() == activity) {
            activityRef = null
        }
        if (overlayView?.parent != null) {
            (overlayView?.parent as? ViewGroup)?.removeView(overlayView)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
        debugDataManager.setScreenName(activity::class.java.simpleName)
        val view = overlayView ?: return
        // Skips when the overlay is hidden or already attached, since adding a view that already
        // has a parent throws.
        if (!view.shouldShow || view.parent != null) return
        val decor = activity.window.decorView as ViewGroup
        decor.addView(view)
        view.bringToFront()
    }
}
