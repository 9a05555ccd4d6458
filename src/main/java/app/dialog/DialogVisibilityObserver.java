/*
 * Shows or hides the edit sheet's loader whenever the observed boolean loading flag changes.
 */
package app.dialog;

import androidx.lifecycle.Observer;

public final class DialogVisibilityObserver implements Observer {

    public final EditFieldSheet dialogFragment;

    public DialogVisibilityObserver(EditFieldSheet dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onChanged(Object loading) {
        if (((boolean) loading)) {
            dialogFragment.getLoader().show();
        } else {
            // Dismisses only when the loader field is already set and showing, so a false value
            // before any show does nothing.
            if (dialogFragment.getLoaderField() != null && dialogFragment.getLoader().isShowing())
                dialogFragment.getLoader().dismiss();
        }
    }
}
