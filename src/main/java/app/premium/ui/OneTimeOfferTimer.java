/*
 * Counts down the one-time offer window for a PremiumBaseViewModel, publishing the remaining time
 * every second. At the end it clears the view model's timer and asks PremiumScreenState to
 * refresh.
 */
package app.premium.ui;

import android.os.CountDownTimer;

import np.PremiumScreenState;

public final class OneTimeOfferTimer extends CountDownTimer {
    public final PremiumBaseViewModel viewModel;

    public OneTimeOfferTimer(long j, PremiumBaseViewModel premiumBaseViewModel) {
        super(j, 1000);
        this.viewModel = premiumBaseViewModel;
    }

    @Override
    public final void onFinish() {
        PremiumBaseViewModel premiumBaseViewModel = this.viewModel;
        // Clearing the field lets the next offers-loaded pass start a new timer.
        premiumBaseViewModel.timer = null;
        PremiumScreenState.refresh(premiumBaseViewModel.screenManager, false, 2);
    }

    @Override
    public final void onTick(long j) {
        // The view model's countdown holds the remaining milliseconds.
        this.viewModel.getCountdownState().setValue(Long.valueOf(j));
    }
}
