package com.applovin.impl.sdk.ad;

import app.notes.viewmodel.NotesViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * RxJava consumer for several screens, chosen by kind. Kind 4 hands the value to a Kotlin
 * function, such as the backup screen's existing-backup handler; kind 5 ends the notes screen's
 * loading after a failed notes query.
 */
public final class o_2 implements Consumer {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 4:
                ((Function1) target).invoke(value);
                return;
            default:
                ((NotesViewModel) target).loading.setValue(Boolean.FALSE);
                return;
        }
    }
}
