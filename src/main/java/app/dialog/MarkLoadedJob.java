package app.dialog;

public final class MarkLoadedJob implements ks.a_2 {

    public final EditFieldViewModel viewModel;

    public MarkLoadedJob(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Same two updates as MarkLoadedTask: loading off, then isValid true.
        viewModel.loading.i(false);
        viewModel.isValid.i(true);
    }
}
