package com.applovin.impl.sdk.ad;

import app.notes.viewmodel.NotesViewModel;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer for several screens, chosen by kind. Kind 2 ends the notes screen's loading after
 * a failed update.
 */
public final class q_2 implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public q_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            default:
                ((NotesViewModel) target).loading.setValue(Boolean.FALSE);
                return;
        }
    }
}
