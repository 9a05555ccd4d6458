/*
 * Runnable that moves focus to the sheet's text field and opens the keyboard for it.
 */
package app.dialog;

import app.util.KeyboardHelper;

public final class FocusInputRunnable implements Runnable {

    public final EditFieldSheet dialogFragment;

    public FocusInputRunnable(EditFieldSheet dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void run() {
        // Does nothing when the fragment has no view, for example when it runs after the view is
        // gone.
        if (dialogFragment.getView() != null) {
            dialogFragment.getBinding().editText.requestFocus();
            KeyboardHelper.showKeyboard(dialogFragment.getActivity(), dialogFragment.getBinding().editText);
        }
    }
}
