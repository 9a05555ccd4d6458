package com.applovin.impl.sdk.ad;

import app.cards.entry.CardWizardViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives the encoded icon of the wizard's icon step and keeps it as the card's photo.
 */
public final class t_2 implements Consumer<byte[]> {
    public final CardWizardViewModel viewModel;

    public t_2(CardWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(byte[] icon) {
        viewModel.photoBytes = icon;
    }
}
