package com.applovin.impl.communicator;

import app.cards.home.CardsFragment;

/**
 * Runnable for several screens, chosen by kind. Kind 3 sizes the cards list's progress container
 * once the anchor view is laid out.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                CardsFragment.applyProgressHeight((CardsFragment) target);
                return;
        }
    }
}
