/*
 * Shows an alert titled and worded from string resources, with OK and Cancel buttons. The OK
 * listener is ip.e_2 built on the activity, and Cancel uses ip.f_2. The requester and the map
 * argument are never read.
 */
package app.util

import androidx.appcompat.app.AlertDialog
import app.activity.BaseActivity
import com.melnenix.android.R

class PermissionSettingsDialog(val activity: BaseActivity) :
    (ip.c_2, Map<*, *>, Boolean) -> Unit {
    override fun invoke(
        requester: ip.c_2,
        permanentlyDeniedPermissions: Map<*, *>,
        isAllPermissionsDenied: Boolean
    ) {
        // When the flag is false the call does nothing, so no dialog appears.
        if (isAllPermissionsDenied) {
            val string =
                activity.getString(R.string.permissions_required)
            val string2 =
                activity.getString(R.string.permission_settings_message)
            val string3 = activity.getString(R.string.ok)
            val string4 = activity.getString(R.string.cancel)
            val builder = AlertDialog.Builder(
                activity
            )
            builder.setTitle(string)
            builder.setMessage(string2)
            builder.setPositiveButton(string3, ip.e_2(activity))
            val cancelListener = ip.f_2()
            builder.setNegativeButton(string4, cancelListener)
            builder.create().show()
        }
    }
}
