/*
 * Completion callback for report sending that calls ReportSubmitter.onSuccess.
 */
package com.melnenix.android.settings.report;

import io.reactivex.rxjava3.functions.Action;

public final class ReportNoopAction implements Action {
    @Override
    public final void run() {
        ReportSubmitter.onSuccess();
    }
}
