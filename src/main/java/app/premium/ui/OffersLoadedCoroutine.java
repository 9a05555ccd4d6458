package app.premium.ui;

import android.content.SharedPreferences;

import bt.d0_2;

import com.telriro.premiumhelper.Preferences;
import com.telriro.premiumhelper.PremiumHelper;

import mw.g0_2;

import rt.p_2;

@ht.e_2(c = "com.telriro.premium.base.PremiumViewModel$handleOffersLoaded$2", f = "PremiumViewModel.kt", l = {}, m = "invokeSuspend")
public final class OffersLoadedCoroutine extends ht.i_2 implements p_2 {
    public final PremiumBaseViewModel viewModel;

    public OffersLoadedCoroutine(PremiumBaseViewModel premiumBaseViewModel, ft.e_2<? super OffersLoadedCoroutine> continuation) {
        super(2, (ft.e_2) continuation);
        this.viewModel = premiumBaseViewModel;
    }

    @Override
    public final ft.e_2<d0_2> create(Object obj, ft.e_2<?> continuation) {
        return (ft.e_2) new OffersLoadedCoroutine(this.viewModel, (ft.e_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OffersLoadedCoroutine) create((g0_2) obj, (ft.e_2) obj2)).invokeSuspend(d0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        gt.a_2 coroutineSingletons = gt.a_2.COROUTINE_SUSPENDED;
        bt.p_2.b(obj);
        PremiumBaseViewModel premiumBaseViewModel = this.viewModel;
        // Only one timer runs per view model; a running timer is kept rather than restarted on
        // later loads.
        if (premiumBaseViewModel.timer == null) {
            Preferences preferences = PremiumHelper.PremiumHelperCompanion.getInstance().offerManager.preferences;
            // The one-time offer window starts the first time offers are loaded
            if (preferences.sharedPreferences.getLong("one_time_offer_start_time", 0) == 0) {
                long startTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                editor.putLong("one_time_offer_start_time", startTime);
                // apply() writes in the background, but the in-memory value is readable at once.
                editor.apply();
            }
            // Remaining time is start plus 24 hours (86400000 ms) minus now; a start 3 hours ago
            // leaves 75600000 ms. After the window ends, the value is zero or negative and
            // CountDownTimer finishes at once.
            long currentTimeMillis = (PremiumHelper.PremiumHelperCompanion.getInstance().preferences.sharedPreferences.getLong("one_time_offer_start_time", 0) + 86400000) - System.currentTimeMillis();
            (premiumBaseViewModel.timer = new OneTimeOfferTimer(currentTimeMillis, premiumBaseViewModel)).start();
        }
        return d0_2.a;
    }
}
