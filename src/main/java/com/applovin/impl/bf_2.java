package com.applovin.impl;

import app.feed.CardViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import model.Card;

/**
 * Success consumer of CardViewModel.loadCard: ends the loading state and publishes the loaded card.
 */
public final class bf_2 implements Consumer {
    public final CardViewModel viewModel;

    public bf_2(CardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object card) {
        viewModel.loading.setValue(Boolean.FALSE);
        viewModel.cards.setValue((Card) card);
    }
}
