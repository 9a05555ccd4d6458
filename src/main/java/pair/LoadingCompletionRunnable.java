package pair;

import io.reactivex.rxjava3.functions.Action;

/**
 * Clears the view model's loading state and marks it completed.
 */
public final class LoadingCompletionRunnable implements Action {
  public final CreateCardPairViewModel viewModel;

  public LoadingCompletionRunnable(final CreateCardPairViewModel viewModel) {
    super();
    this.viewModel = viewModel;
  }

  @Override
  public final void run() {
    // Loading is cleared before completion is signalled.
    this.viewModel.loading.setValue(Boolean.FALSE);
    this.viewModel.completed.setValue(Boolean.TRUE);
  }
}
