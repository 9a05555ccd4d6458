package app.premium.ui;

import android.os.CountDownTimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pw.z0_2;

import screen.PremiumScreenState;

public final class OneTimeOfferTimer extends CountDownTimer {
    public final PremiumBaseViewModel viewModel;

    public OneTimeOfferTimer(long j, PremiumBaseViewModel premiumBaseViewModel) {
        // Ticks once per second over the remaining window.
        super(j, 1000);
        this.viewModel = premiumBaseViewModel;
    }

    @Override
    public final void onFinish() {
        PremiumBaseViewModel premiumBaseViewModel = this.viewModel;
        // Clearing timer first lets the next offers load start a new one.
        premiumBaseViewModel.timer = null;
        PremiumScreenState.refresh(premiumBaseViewModel.screenManager, false, 2);
    }

    @Override
    public final void onTick(long j) {
        // Hours wrap modulo 24; for example, 3723000 ms formats as 01:02:03 in the default locale.
        String format = String.format(Locale.getDefault(), "%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(j) % 24), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) % 60), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) % 60)});
        z0_2 mutableFlow = this.viewModel.job;
        mutableFlow.i(null, format);
    }
}
