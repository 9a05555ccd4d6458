package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melnenix.android.loader.LoadingDialog;

/**
 * Builds the app's loading dialog and plain message dialogs.
 */
public final class AlertDialogHelper {
    public static final AlertDialogHelper INSTANCE = new AlertDialogHelper();

    public static AlertDialogHelper getInstance() {
        return INSTANCE;
    }

    public static LoadingDialog createLoadingDialog(Activity activity) {
        return new LoadingDialog(activity);
    }

    public static LoadingDialog createLoader(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * Shows a dialog that can only be closed with its OK button, which runs the listener.
     */
    public void showDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }
}
