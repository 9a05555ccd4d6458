/*
 * Bundles callbacks: accept casts its argument to Throwable and passes it to
 * ReportSubmitter.onFailure, and isValid accepts a Long of zero or more, so 0 passes and -1 fails.
 */
package com.melnenix.android.settings.report;

import com.yandex.div.histogram.util.Cancelable;
import com.yandex.div.internal.parser.ValueValidator;

import io.reactivex.rxjava3.functions.Consumer;
import yads.ln3;
import yads.mq0;
import yads.rq0;

public final class ReportCallbacks
        implements Consumer, rq0, ValueValidator, Cancelable {

    @Override
    public void accept(final Object o) {
        ReportSubmitter.onFailure((Throwable)o);
    }

    @Override
    public mq0[] createExtractors() {
        return ln3.a();
    }

    @Override
    public boolean isValid(final Object o) {
        return ((Long)o) >= 0L;
    }
}
