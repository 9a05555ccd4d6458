package pair;

import ks.a_2;

/**
 * Clears the view model's loading state and marks it completed.
 */
public final class LoadingCompletionRunnable implements a_2 {
  public final CreateCardPairViewModel viewModel;

  public LoadingCompletionRunnable(final CreateCardPairViewModel viewModel) {
    super();
    this.viewModel = viewModel;
  }

  @Override
  public final void run() {
    // Loading is cleared before completion is signalled.
    this.viewModel.loading.h(Boolean.FALSE);
    this.viewModel.completed.i(Boolean.TRUE);
  }
}
