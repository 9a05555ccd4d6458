package androidx.fragment.app;

import com.melnenix.android.main.MainActivity;

import dialog.AlertDialogHelper;

/**
 * Runnable for several screens, chosen by kind. Kind 4 opens the main screen's second loading
 * dialog, which z_2 kind 2 closes again. Kind 5 is posted by the icon step once its view is set
 * up; what it did is not known, so it does nothing.
 */
public final class l_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                MainActivity activity = (MainActivity) target;
                if (activity.loader2 == null) {
                    activity.loader2 = AlertDialogHelper.createLoadingDialog(activity);
                }
                activity.loader2.show();
                return;
            default:
                return;
        }
    }
}
