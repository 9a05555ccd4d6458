package app.cards.entry;

/**
 * Passed with the upload observer in uploadCategory; it ends the wizard at FINISH.
 */
public final class FinishStepRunnable implements ks.a_2 {
    public final CardWizardViewModel viewModel;

    public FinishStepRunnable(CardWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // ks.a_2
    public final void run() {
        CardWizardViewModel cardWizardViewModel = this.viewModel;
        cardWizardViewModel.loadingEvents.h(Boolean.FALSE);
        cardWizardViewModel.goToStep(CardWizardViewModel.Step.FINISH);
    }
}
