/*
 * A click handler that buys the first offer in the screen state of the activity's view model,
 * passing the activity to PremiumScreenState.purchase.
 */
package app.premium.ui;

import android.view.View;

import kotlin.collections.CollectionsKt;

import rp.Offer;

import np.PremiumScreenState;

public final class PurchaseClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public PurchaseClickListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        Offer offer;
        PremiumActivity premiumActivity = this.activity;
        PremiumBaseViewModel viewModel = premiumActivity.getViewModel();
        PremiumScreenState premiumScreenState = viewModel.screenManager;
        offer = (Offer) CollectionsKt.firstOrNull(premiumScreenState.offers);
        // With no offers loaded, firstOrNull yields null and the click is ignored without error.
        if (offer != null) {
            premiumScreenState.purchase(offer, premiumActivity);
        }
    }
}
