/*
 * Rx Action with the same two steps as the other loaded actions: turn the view model's loading
 * off, then set isValid to true.
 */
package app.dialog;

import io.reactivex.rxjava3.functions.Action;

public final class MarkLoadedRunnable implements Action {

    public final EditFieldViewModel viewModel;

    public MarkLoadedRunnable(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading.setValue(false);
        viewModel.isValid.setValue(true);
    }
}
