package app.cardpicture;

public final class LoadingStateRunnable implements ks.a_2 {
    public final CardPicturesViewModel viewModel;

    public LoadingStateRunnable(CardPicturesViewModel cardPicturesViewModel) {
        this.viewModel = cardPicturesViewModel;
    }

    @Override
    public final void run() {
        CardPicturesViewModel cardPicturesViewModel = this.viewModel;
        // Loading is cleared before progressEvent fires, so observers see loading false first.
        cardPicturesViewModel.loading.setValue(Boolean.FALSE);
        cardPicturesViewModel.progressEvent.setValue(Boolean.TRUE);
    }
}
