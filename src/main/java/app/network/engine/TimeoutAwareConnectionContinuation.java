/*
 * Holds the suspension state for AndroidURLConnectionUtilsKt.a, which needs a RequestInfo, a
 * Throwable and the last resumed value. invokeSuspend stores the result, flags the label and calls
 * that method with this object and null for the other three arguments.
 */
package app.network.engine;

import app.coroutine.ContinuationImpl;
import app.coroutine.DebugMetadata;

import continuation.Continuation;

import requests.RequestInfo;

@DebugMetadata(c = "io.ktor.client.engine.android.AndroidURLConnectionUtilsKt", f = "AndroidURLConnectionUtils.kt", l = 61, m = "timeoutAwareConnection")
public final class TimeoutAwareConnectionContinuation<T> extends ContinuationImpl {
    public RequestInfo connection;
    public Throwable cause;
    public Object data;
    public int label;

    public TimeoutAwareConnectionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Only the sign bit is added, so label 1 becomes Integer.MIN_VALUE | 1 and the low bits
        // are unchanged.
        this.label |= Integer.MIN_VALUE;
        return AndroidURLConnectionUtilsKt.a(null, null, null, this);
    }
}
