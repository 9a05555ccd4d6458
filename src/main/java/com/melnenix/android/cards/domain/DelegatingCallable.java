package com.melnenix.android.cards.domain;

import com.melnenix.android.cards.model.CardMasterModel;

import io.appmetrica.analytics.impl.y0_2;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final int mode;
    public final Object source;

    public DelegatingCallable(Object obj, int i) {
        this.mode = i;
        this.source = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // mode decides how source is cast. A source of the wrong type for its mode fails only when
        // call runs. Mode 0 returns the CardMasterModel unchanged.
        switch (this.mode) {
            case 0:
                return CreateMasterCardUseCase.passThroughFor((CardMasterModel) this.source);
            default:
                return ((y0_2) this.source).p();
        }
    }
}
