/*
 * A one-argument suspend lambda that loads offer prices for a PremiumBaseViewModel. invoke()
 * builds a fresh instance through create() with the given continuation and runs invokeSuspend with
 * Unit, so every call starts from new state. The body never suspends and returns its result
 * directly.
 */
package app.premium.ui;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.telriro.premium.base.PremiumViewModel$1", f = "PremiumViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitialLoadCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final PremiumBaseViewModel viewModel;

    public InitialLoadCoroutine(PremiumBaseViewModel premiumBaseViewModel, Continuation<? super InitialLoadCoroutine> continuation) {
        // Arity 1 tells the coroutine runtime that this lambda takes one argument besides the
        // continuation it completes.
        super(1, (Continuation) continuation);
        this.viewModel = premiumBaseViewModel;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return (Continuation) new InitialLoadCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((InitialLoadCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure carried in the resumed result is rethrown before the view model is touched.
        ResultKt.throwOnFailure(obj);
        PremiumBaseViewModel premiumBaseViewModel = this.viewModel;
        // The offer price keys, which depend on the onboarding flag and startLikeProEnabled, are
        // this coroutine's value.
        return premiumBaseViewModel.offerFormatter.getOfferPrices(premiumBaseViewModel.isOnboardingEnabled(), premiumBaseViewModel.startLikeProEnabled);
    }
}
