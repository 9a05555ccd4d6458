package app.dialog;

public final class MarkLoadedRunnable implements ks.a_2 {

    public final EditFieldViewModel viewModel;

    public MarkLoadedRunnable(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Clears loading, then sets isValid true, same as MarkLoadedTask.
        viewModel.loading.i(false);
        viewModel.isValid.i(true);
    }
}
