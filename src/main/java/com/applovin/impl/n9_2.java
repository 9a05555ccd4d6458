package com.applovin.impl;

/**
 * Runnable for several screens, chosen by kind. Kind 3 is posted by the cards screen's broadcast
 * receiver, which is never registered; what it did is not known, so it does nothing.
 */
public final class n9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public n9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
