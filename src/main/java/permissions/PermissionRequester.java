package permissions;

import android.Manifest;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Asks for the notification permission (API 33+). Create it in onCreate, before the screen starts.
 */
public final class PermissionRequester {
    public final String permission = Manifest.permission.POST_NOTIFICATIONS;
    private final ActivityResultLauncher<String> launcher;

    public PermissionRequester(ComponentActivity activity) {
        // The answer needs no handling: notifications are simply shown or not.
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        });
    }

    public void request() {
        launcher.launch(permission);
    }
}
