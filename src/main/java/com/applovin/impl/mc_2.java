package com.applovin.impl;

import com.melnenix.android.cards.domain.CreateCardFlowUseCase;

import io.reactivex.rxjava3.functions.Function;

/**
 * RxJava function for several flows, chosen by kind. Kind 1 is the card-creation flow's last
 * step: it builds the result for the created card.
 */
public final class mc_2 implements Function {
    public final Object target;
    public final int kind;

    public mc_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            default:
                return CreateCardFlowUseCase.buildResultFor((CreateCardFlowUseCase) target, (model.Card) value);
        }
    }
}
