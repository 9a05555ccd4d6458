package com.applovin.impl.sdk;

import com.melnenix.android.loader.LoadingDialog;
import com.melnenix.android.main.MainActivity;

/**
 * Runnable for several screens, chosen by kind. Kind 2 closes the main screen's second loading
 * dialog when one is open.
 */
public final class z_2 implements Runnable {
    public final Object target;
    public final int kind;

    public z_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                LoadingDialog loader = ((MainActivity) target).loader2;
                if (loader != null) {
                    loader.dismiss();
                }
                return;
        }
    }
}
