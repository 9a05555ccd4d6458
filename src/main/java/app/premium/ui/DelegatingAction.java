package app.premium.ui;

import bt.d0_2;

import com.telriro.premiumhelper.PremiumHelper;

import rt.a_2;

import z.n1_2;

public final class DelegatingAction implements a_2 {
    public final int kind;
    public final Object target;

    public DelegatingAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Kind 0 reports the premium screen closed and returns d0_2.a; any other kind reads a
        // float from the n1_2 target.
        switch (this.kind) {
            case 0:
                PremiumHelper.PremiumHelperCompanion.getInstance().onPremiumScreenClosed((PremiumActivity) obj);
                return d0_2.a;
            default:
                return Float.valueOf((float) ((n1_2) obj).p.d.i());
        }
    }
}
