package app.dialog;

public final class MarkReadyTask implements ks.a_2 {

    public final EditFieldViewModel viewModel;

    public MarkReadyTask(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Only isValid changes here; the loading state is left untouched.
        viewModel.isValid.i(true);
    }
}
