package com.applovin.mediation.nativeAds;

import app.scanner.CardPresentationFragment;

/**
 * Runnable for several screens, chosen by kind. Kind 2 sets the toolbar button of the wizard's
 * presentation step once the step is shown.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                CardPresentationFragment.updateButtonLabel((CardPresentationFragment) target);
                return;
        }
    }
}
