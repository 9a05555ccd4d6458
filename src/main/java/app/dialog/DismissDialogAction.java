package app.dialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DismissDialogAction implements Function1 {

    public final EditFieldSheet dialogFragment;

    public DismissDialogAction(EditFieldSheet dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Ignores its argument and always closes the dialog before returning Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        dialogFragment.dismiss();
        return Unit.INSTANCE;
    }
}
