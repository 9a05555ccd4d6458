/*
 * RxJava Action that, when run, sets the view model's loading to FALSE and then sets its progress
 * event to TRUE, in that order.
 */
package app.cardpicture;

import io.reactivex.rxjava3.functions.Action;

public final class LoadingStateRunnable implements Action {
    public final CardPicturesViewModel viewModel;

    public LoadingStateRunnable(CardPicturesViewModel cardPicturesViewModel) {
        this.viewModel = cardPicturesViewModel;
    }

    @Override
    public final void run() {
        CardPicturesViewModel cardPicturesViewModel = this.viewModel;
        cardPicturesViewModel.loading.setValue(Boolean.FALSE);
        cardPicturesViewModel.getProgressEvent().setValue(Boolean.TRUE);
    }
}
