package listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Runs the action when the back key is released on the dialog, and consumes that key.
 */
public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final Runnable action;

    public DismissKeyListener(Runnable action) {
        this.action = action;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            action.run();
        }
        return true;
    }
}
