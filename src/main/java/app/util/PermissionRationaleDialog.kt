/*
 * Shows an alert titled and worded from string resources with a single OK button. It ignores both
 * invoke arguments and builds the button's listener with ip.g_2 on the requester given at
 * construction.
 */
package app.util

import androidx.appcompat.app.AlertDialog
import app.activity.BaseActivity
import com.melnenix.android.R

class PermissionRationaleDialog(
    val activity: BaseActivity,
    val permissionRequester: ip.c_2
) : (ip.c_2, List<*>) -> Unit {
    override fun invoke(requester: ip.c_2, notGrantedPermissions: List<*>) {
        val string =
            activity.getString(R.string.permissions_required)
        val string2 =
            activity.getString(R.string.rationale_permission)
        val string3 = activity.getString(R.string.ok)
        val builder = AlertDialog.Builder(
            activity
        )
        builder.setTitle(string)
        builder.setMessage(string2)
        builder.setPositiveButton(string3, ip.g_2(permissionRequester))
        builder.create().show()
    }
}
