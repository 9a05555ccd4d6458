package com.applovin.impl.sdk;

import app.search.SearchFragment;
import app.util.KeyboardHelper;

/**
 * Runnable for several screens, chosen by kind. Kind 1 opens the keyboard on the name field of the
 * wizard's name step.
 */
public final class d0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                SearchFragment fragment = (SearchFragment) target;
                KeyboardHelper.showKeyboard(fragment.getActivity(), fragment.binding.input);
                return;
        }
    }
}
