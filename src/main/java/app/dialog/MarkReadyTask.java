/*
 * Rx Action that only sets the view model's isValid flag to true and leaves the loading flag
 * unchanged.
 */
package app.dialog;

import io.reactivex.rxjava3.functions.Action;

public final class MarkReadyTask implements Action {

    public final EditFieldViewModel viewModel;

    public MarkReadyTask(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.isValid.setValue(true);
    }
}
