package app.premium.ui;

import bt.d0_2;

import com.telriro.premiumhelper.PremiumHelper;

import rt.a_2;

public final class ShowOfferAction implements a_2 {
    public final PremiumActivity activity;

    public ShowOfferAction(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke() {
        // Calls through the shared PremiumHelper instance, fetched again on each invocation.
        PremiumHelper.PremiumHelperCompanion.getInstance().showOffer(this.activity);
        return d0_2.a;
    }
}
