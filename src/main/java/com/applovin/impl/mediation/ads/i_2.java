package com.applovin.impl.mediation.ads;

import app.dialogs.BackupFragment;

/**
 * Runnable for several screens, chosen by kind. Kind 1 closes the backup screen's loading dialog
 * when the Google sign-in screen returns.
 */
public final class i_2 implements Runnable {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((BackupFragment) target).dismissLoading();
                return;
        }
    }
}
