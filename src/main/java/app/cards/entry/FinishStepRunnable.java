/*
 * Completion action for the category upload in CardWizardViewModel: it turns loading off first and
 * then moves the wizard to FINISH.
 */
package app.cards.entry;

import io.reactivex.rxjava3.functions.Action;

public final class FinishStepRunnable implements Action {
    public final CardWizardViewModel viewModel;

    public FinishStepRunnable(CardWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // Action
    public final void run() {
        CardWizardViewModel cardWizardViewModel = this.viewModel;
        cardWizardViewModel.loadingEvents.setValue(Boolean.FALSE);
        cardWizardViewModel.goToStep(CardWizardViewModel.Step.FINISH);
    }
}
