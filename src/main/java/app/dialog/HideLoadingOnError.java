/*
 * Function that ignores its argument, sets the view model's loading flag to false and returns
 * Unit.INSTANCE, so it fits a Kotlin one-argument callback.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HideLoadingOnError implements Function1<Object, Object> {

    public final EditFieldViewModel viewModel;

    public HideLoadingOnError(EditFieldViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        this.viewModel.loading.setValue(false);
        return Unit.INSTANCE;
    }
}
