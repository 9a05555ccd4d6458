package app.premium.ui;

import kotlin.Unit;

import com.telriro.premiumhelper.PremiumHelper;

import kotlin.jvm.functions.Function0;

import z.n1_2;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Kind 0 reports the premium screen closed and returns Unit.INSTANCE; any other kind reads a
        // float from the n1_2 target.
        switch (this.kind) {
            case 0:
                PremiumHelper.getInstance().onPremiumScreenClosed((PremiumActivity) obj);
                return Unit.INSTANCE;
            default:
                return Float.valueOf((float) ((n1_2) obj).p.d.i());
        }
    }
}
