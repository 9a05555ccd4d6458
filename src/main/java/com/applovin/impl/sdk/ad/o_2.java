package com.applovin.impl.sdk.ad;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * RxJava consumer for several screens, chosen by kind. Kind 4 hands the value to a Kotlin
 * function, such as the backup screen's existing-backup handler.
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
            default:
                ((Function1) target).invoke(value);
                return;
        }
    }
}
