/*
 * Reads the current offer state from the PremiumHelper singleton's offer manager on every
 * invoke(), caching nothing.
 */
package app.premium.ui;

import com.telriro.premiumhelper.PremiumHelper;

import kotlin.jvm.functions.Function0;

public final class OfferStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PremiumHelper.getInstance().offerManager.getOfferState();
    }
}
