package app.dialog;

import bt.d0_2;

import rt.l_2;

public final class HideLoadingOnError implements l_2 {

    public final EditFieldViewModel viewModel;

    public HideLoadingOnError(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Ignores its argument; only loading is cleared, and isValid stays as it was.
     */
    @Override
    public final Object invoke(Object o) {
        this.viewModel.loading.i(false);
        return d0_2.a;
    }
}
