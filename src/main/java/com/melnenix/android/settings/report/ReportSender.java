/*
 * Sends a ReportRequest; sendReport returns an already completed Completable, so each execute
 * completes at once. execute(Object) casts its argument and throws ClassCastException for other
 * types.
 */
package com.melnenix.android.settings.report;

import io.reactivex.rxjava3.core.Completable;

public class ReportSender
{
    public Completable sendReport(ReportRequest request){
        return Completable.complete();
    }

    public Completable execute(ReportRequest p){
        return sendReport(p);
    }

    public Completable execute(Object p){
        return execute((ReportRequest)p);
    }
}
