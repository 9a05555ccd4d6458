/*
 * A two-argument suspend lambda, run with a CoroutineScope when offers finish loading, that starts
 * the one-time-offer countdown for a view model. The first time, it stamps the offer start time
 * into shared preferences. It then computes what remains of a 24-hour window from that stamp and
 * starts a OneTimeOfferTimer held in the view model's timer field. That field is the guard: while
 * a timer is held, repeat calls do nothing, and the timer clears the field when it finishes.
 */
package app.premium.ui;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.telriro.premiumhelper.Preferences;
import com.telriro.premiumhelper.PremiumHelper;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.telriro.premium.base.PremiumViewModel$handleOffersLoaded$2", f = "PremiumViewModel.kt", l = {}, m = "invokeSuspend")
public final class OffersLoadedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumBaseViewModel viewModel;

    public OffersLoadedCoroutine(PremiumBaseViewModel premiumBaseViewModel, Continuation<? super OffersLoadedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = premiumBaseViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OffersLoadedCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OffersLoadedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PremiumBaseViewModel premiumBaseViewModel = this.viewModel;
        // A null timer means no countdown is running, either because none was started or because
        // the last one finished.
        if (premiumBaseViewModel.timer == null) {
            Preferences preferences = PremiumHelper.getInstance().offerManager.preferences;
            // The one-time offer window starts the first time offers are loaded
            if (preferences.getSharedPreferences().getLong("one_time_offer_start_time", 0) == 0) {
                long startTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
                editor.putLong("one_time_offer_start_time", startTime);
                editor.apply();
            }
            // 86400000 ms is 24 hours. For example, a stamp made 3,600,000 ms (one hour) ago
            // leaves 82,800,000 ms, while a stamp older than a day gives zero or a negative
            // duration.
            long currentTimeMillis = (PremiumHelper.getInstance().preferences.getSharedPreferences().getLong("one_time_offer_start_time", 0) + 86400000) - System.currentTimeMillis();
            (premiumBaseViewModel.timer = new OneTimeOfferTimer(currentTimeMillis, premiumBaseViewModel)).start();
        }
        return Unit.INSTANCE;
    }
}
