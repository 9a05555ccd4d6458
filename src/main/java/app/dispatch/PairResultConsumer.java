package app.dispatch;

import android.util.Pair;

import io.reactivex.rxjava3.functions.Consumer;

import pair.CreateCardPairViewModel;

/**
 * Receives the saved (master, card) pair of the pairing screen: loading ends and the status event
 * reports success, which opens the main screen.
 */
public final class PairResultConsumer implements Consumer<Pair> {
    public final CreateCardPairViewModel viewModel;

    public PairResultConsumer(CreateCardPairViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Pair saved) {
        viewModel.loading.setValue(Boolean.FALSE);
        viewModel.statusEvent.setValue(Boolean.TRUE);
    }
}
