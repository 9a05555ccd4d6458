/*
 * Rx Action that clears the view model's loading flag first and then marks its value as valid.
 */
package app.dialog;

import io.reactivex.rxjava3.functions.Action;

public final class MarkLoadedTask implements Action {

    public final EditFieldViewModel viewModel;

    public MarkLoadedTask(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading.setValue(false);
        viewModel.isValid.setValue(true);
    }
}
