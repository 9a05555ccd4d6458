/*
 * Rx Action that sets the view model's loading flag to false and then sets its isValid flag to
 * true.
 */
package app.dialog;

import io.reactivex.rxjava3.functions.Action;

public final class MarkLoadedJob implements Action {

    public final EditFieldViewModel viewModel;

    public MarkLoadedJob(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading.setValue(false);
        viewModel.isValid.setValue(true);
    }
}
