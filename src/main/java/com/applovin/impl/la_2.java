package com.applovin.impl;

import app.cardname.CardNameFragment;
import app.util.KeyboardHelper;

/**
 * Runnable for several screens, chosen by kind. Kind 1 opens the keyboard on the card-name field
 * once the wizard's name step has settled.
 */
public final class la_2 implements Runnable {
    public final Object target;
    public final int kind;

    public la_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                CardNameFragment fragment = (CardNameFragment) target;
                KeyboardHelper.showKeyboard(fragment.getActivity(), fragment.binding.editText);
                return;
        }
    }
}
