package kb;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * OK on the rationale dialog of AskActivity: asks the system for the explained permissions with
 * AskActivity's request code, so the result comes back to its onRequestPermissionsResult.
 */
public final class RationaleDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final List<String> permissions;

    public RationaleDialogListener(Activity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 100);
    }
}
