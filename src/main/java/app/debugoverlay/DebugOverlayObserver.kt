/*
 * Decides, on each start of the owning lifecycle, whether the debug overlay may exist. The check
 * runs on the IO dispatcher and its result is acted on from the main thread. When allowed, the
 * observer registers the activity callbacks once and builds the hidden overlay once. When not
 * allowed, it unregisters the callbacks, detaches and drops the overlay, and disables the data
 * manager. The callbacks' registered flag and overlayView field are the shared state that makes
 * repeated starts idempotent.
 */
package app.debugoverlay

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.secret.SecretActivityChecker
import com.melnenix.android.utils.MelneNix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle-scoped observer that manages activity callbacks and the overlay view.
 */
class DebugOverlayObserver(
    private val scope: CoroutineScope,
    private val callbacks: DebugOverlayCallbacks,
    private val app: MelneNix,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) { /* no-op */
    }

    override fun onStart(owner: LifecycleOwner) {
        scope.launch(Dispatchers.Main) {
            val debugDataManager = callbacks.debugDataManager
            // Only the checker runs on IO; the rest of the block resumes on Main, where view
            // creation and callback registration happen.
            val isSecretActivityCouldBeOpened = withContext(Dispatchers.IO) {
                SecretActivityChecker.isSecretActivityCouldBeOpened(app)
            }
            if (isSecretActivityCouldBeOpened) {
                // The flag prevents the same callbacks from being registered twice when onStart
                // runs again.
                if (!callbacks.registered) {
                    app.registerActivityLifecycleCallbacks(callbacks)
                    callbacks.registered = true
                }
                if (callbacks.overlayView == null) {
                    val context = app.applicationContext
                    val overlayView = DebugOverlayView(context)
                    val screenWidthInPixels = app.applicationContext.resources.displayMetrics.widthPixels
                    val screenHeightInPixels = app.applicationContext.resources.displayMetrics.heightPixels
                    val marginDp = 16f

                    // Uses integer arithmetic, so a 1080 x 1920 screen gives a 720 x 1280 overlay.
                    val width = screenWidthInPixels * 2 / 3
                    val height = screenHeightInPixels * 2 / 3
                    // Keeps the overlay's right edge 16dp inside the screen edge. At density 3 the
                    // margin is 48px, so marginLeft = 1080 - 720 - 48 = 312 and marginTop = 48.
                    val marginLeft =
                        screenWidthInPixels - width - (marginDp * overlayView.resources.displayMetrics.density).toInt()
                    val marginTop = (marginDp * overlayView.resources.displayMetrics.density).toInt()
                    // Stored so that expanding after a collapse restores this size.
                    overlayView.expandedWidth = width
                    overlayView.expandedHeight = height
                    val params = FrameLayout.LayoutParams(width, height).apply {
                        leftMargin = marginLeft
                        topMargin = marginTop
                    }
                    overlayView.layoutParams = params
                    // Starts hidden with shouldShow false, so the callbacks do not attach the
                    // overlay on resume until show() is called.
                    overlayView.visibility = View.GONE
                    overlayView.shouldShow = false
                    callbacks.overlayView = overlayView
                    overlayView.debugDataManager = debugDataManager
                }
            } else {
                if (callbacks.registered) {
                    app.unregisterActivityLifecycleCallbacks(callbacks)
                    callbacks.registered = false
                }
                val overlayView = callbacks.overlayView
                if (overlayView != null) {
                    val activity = callbacks.activityRef?.get()
                    val decor = activity?.window?.decorView
                    // Removes the overlay only when it sits in the last resumed activity's decor
                    // view; the weak reference may already be cleared.
                    if (decor != null && overlayView.parent == decor) {
                        (decor as? ViewGroup)?.removeView(overlayView)
                    }
                    callbacks.overlayView = null
                }
                debugDataManager.setEnabled(false)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) { /* no-op */
    }

    override fun onPause(owner: LifecycleOwner) { /* no-op */
    }

    override fun onResume(owner: LifecycleOwner) { /* no-op */
    }

    override fun onDestroy(owner: LifecycleOwner) { /* no-op */
    }
}
