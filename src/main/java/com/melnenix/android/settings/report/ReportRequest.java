/*
 * Request body for a report: the subject spinner position and the typed message text.
 */
package com.melnenix.android.settings.report;

import com.solnodex.base.network.ApiParams;

public class ReportRequest extends ApiParams {
    public Integer Subject;
    public String Message;

    public ReportRequest(final Integer subject, final String message) {
        this.Subject = subject;
        this.Message = message;
    }
}
