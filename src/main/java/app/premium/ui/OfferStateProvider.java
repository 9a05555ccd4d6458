package app.premium.ui;

import com.telriro.premiumhelper.PremiumHelper;

import rt.a_2;

public final class OfferStateProvider implements a_2 {
    @Override
    public final Object invoke() {
        // The offer state is read afresh on every call and never cached here.
        return PremiumHelper.PremiumHelperCompanion.getInstance().offerManager.getOfferState();
    }
}
