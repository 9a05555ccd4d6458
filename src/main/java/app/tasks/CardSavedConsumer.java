package app.tasks;

import app.cards.entry.CardWizardViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import android.util.Pair;

/**
 * Receives the saved (master, card) pair of the wizard and ends it at FINISH.
 */
public final class CardSavedConsumer implements Consumer<Pair> {
    public final CardWizardViewModel viewModel;

    public CardSavedConsumer(CardWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Pair saved) {
        viewModel.loadingEvents.setValue(Boolean.FALSE);
        viewModel.goToStep(CardWizardViewModel.Step.FINISH);
    }
}
