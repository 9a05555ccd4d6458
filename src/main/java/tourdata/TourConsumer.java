package tourdata;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Publishes the tour request's result to the view model.
 */
public final class TourConsumer implements Consumer<Boolean> {
    public final WelcomeTourViewModel viewModel;

    public TourConsumer(WelcomeTourViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean done) {
        viewModel.tourData.setValue(done);
    }
}
