/*
 * Dispatches a click by kind: 0 treats target as a ReportBottomSheetFragment and finishes its
 * activity, while any other value treats it as a CardRepresentationsAdapter and starts pairing
 * through its listener. The target must match the kind, or the cast fails.
 */
package com.melnenix.android.settings.report;

import android.view.View;

import app.ui.CardRepresentationsAdapter;

public final class ReportClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ReportClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ReportBottomSheetFragment.onAlertCloseClick((ReportBottomSheetFragment) this.target, view);
                break;
            default:
                ((CardRepresentationsAdapter) this.target).listener.launchPairing();
                break;
        }
    }
}
