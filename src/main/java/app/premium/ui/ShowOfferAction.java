/*
 * Asks the PremiumHelper singleton to show its offer over the given PremiumActivity each time it
 * is invoked, returning Unit so it fits a Function0 callback.
 */
package app.premium.ui;

import kotlin.Unit;

import com.telriro.premiumhelper.PremiumHelper;

import kotlin.jvm.functions.Function0;

public final class ShowOfferAction implements Function0 {
    public final PremiumActivity activity;

    public ShowOfferAction(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke() {
        PremiumHelper.getInstance().showOffer(this.activity);
        return Unit.INSTANCE;
    }
}
