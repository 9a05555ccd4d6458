/*
 * Helpers that tie permission checks and lifecycle tracking to the shared PremiumHelper instance
 * and a permission requester. setupPermissionRequest wires this package's four callback classes
 * into the requester. The other functions act at once and ignore null activities.
 */
@file:JvmName("PermissionUtils")

package app.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.activity.BaseActivity
import com.telriro.premiumhelper.PremiumHelper

fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
    // An empty array gives true; otherwise the check stops at the first permission for which
    // ip.h_2.a returns false.
    return permissions.all { ip.h_2.a(context, it) }
}

fun refreshPremiumStatus() {
    PremiumHelper.getInstance().f()
}

fun setupPermissionRequest(
    activity: BaseActivity,
    permissionRequester: ip.c_2,
    onDismiss: (() -> Unit)?
) {
    // All four handlers are assigned before b() is called, and each call replaces handlers set
    // earlier.
    permissionRequester.apply {
        f = DismissCallback(onDismiss)
        g = IgnoreResultCallback()
        h = PermissionRationaleDialog(activity, permissionRequester)
        i = PermissionSettingsDialog(activity)
        b()
    }
}

fun trackActivityLifecycle(activity: AppCompatActivity?) {
    // A null activity makes this a no-op.
    activity?.let {
        val premiumHelper = PremiumHelper.getInstance().apply {
            this.u.h = true
        }
        val premiumTracker = op.i_2(premiumHelper)
        activity.application.registerActivityLifecycleCallbacks(
            vq.c_2(
                activity,
                activity::class.simpleName,
                premiumTracker
            )
        )
    }
}

fun observeOnFragment(fragment: androidx.fragment.app.FragmentActivity?) {
    val observer = po.k_2(0L, 3)
    // The observer is built even when fragment is null, but then nothing is registered.
    fragment?.let { PremiumHelper.getInstance().F.a.m(it, observer) }
}
