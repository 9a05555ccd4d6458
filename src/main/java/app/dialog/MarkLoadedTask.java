package app.dialog;

public final class MarkLoadedTask implements ks.a_2 {

    public final EditFieldViewModel viewModel;

    public MarkLoadedTask(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Clears loading first, then sets isValid to true on the view model.
        viewModel.loading.i(false);
        viewModel.isValid.i(true);
    }
}
