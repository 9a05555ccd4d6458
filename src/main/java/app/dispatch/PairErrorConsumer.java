package app.dispatch;

import io.reactivex.rxjava3.functions.Consumer;

import pair.CreateCardPairViewModel;

/**
 * Receives a failed save of the pairing screen: loading ends and the screen stays open.
 */
public final class PairErrorConsumer implements Consumer<Throwable> {
    public final CreateCardPairViewModel viewModel;

    public PairErrorConsumer(CreateCardPairViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        viewModel.loading.setValue(Boolean.FALSE);
    }
}
