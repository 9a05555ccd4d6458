package app.premium.ui;

import bt.d0_2;

import rt.l_2;

@ht.e_2(c = "com.telriro.premium.base.PremiumViewModel$1", f = "PremiumViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitialLoadCoroutine extends ht.i_2 implements l_2 {
    public final PremiumBaseViewModel viewModel;

    public InitialLoadCoroutine(PremiumBaseViewModel premiumBaseViewModel, ft.e_2<? super InitialLoadCoroutine> continuation) {
        super(1, (ft.e_2) continuation);
        this.viewModel = premiumBaseViewModel;
    }

    @Override
    public final ft.e_2<d0_2> create(ft.e_2<?> continuation) {
        return (ft.e_2) new InitialLoadCoroutine(this.viewModel, (ft.e_2) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke builds a fresh instance, so repeated calls share no coroutine state.
        return ((InitialLoadCoroutine) create((ft.e_2) obj)).invokeSuspend(d0_2.a);
    }

    // The annotation lists no suspension points, so the body runs once from start to end.
    @Override
    public final Object invokeSuspend(Object obj) {
        gt.a_2 coroutineSingletons = gt.a_2.COROUTINE_SUSPENDED;
        bt.p_2.b(obj);
        PremiumBaseViewModel premiumBaseViewModel = this.viewModel;
        // The result of formatOffers, which depends on the onboarding flag and
        // startLikeProEnabled, is this coroutine's value.
        return premiumBaseViewModel.offerFormatter.formatOffers(premiumBaseViewModel.isOnboardingEnabled(), premiumBaseViewModel.startLikeProEnabled);
    }
}
