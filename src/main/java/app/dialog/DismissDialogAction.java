package app.dialog;

import bt.d0_2;

import rt.l_2;

public final class DismissDialogAction implements l_2 {

    public final EditFieldSheet dialogFragment;

    public DismissDialogAction(EditFieldSheet dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Ignores its argument and always closes the dialog before returning d0_2.a.
     */
    @Override
    public final Object invoke(Object o) {
        dialogFragment.dismiss();
        return d0_2.a;
    }
}
