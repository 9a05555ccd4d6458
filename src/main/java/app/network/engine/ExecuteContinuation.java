/*
 * Holds the suspension state for the engine's execute call. The fields keep the request, content,
 * call data and open connection across suspension points. invokeSuspend stores the resumed value,
 * flags the label and calls engine.k again with this object.
 */
package app.network.engine;

import app.coroutine.ContinuationImpl;
import app.coroutine.DebugMetadata;

import call.CallData;

import java.net.HttpURLConnection;

import request.RequestContext;

@DebugMetadata(c = "io.ktor.client.engine.android.AndroidClientEngine", f = "AndroidClientEngine.kt", l = {37, 81, 84}, m = "execute")
public final class ExecuteContinuation extends ContinuationImpl {
    public Object requestData;
    public Object content;
    public CallData callData;
    public RequestContext request;
    public HttpURLConnection connection;
    public Object result;
    public int label;
    public final AndroidClientEngine engine;

    public ExecuteContinuation(AndroidClientEngine androidClientEngine, ContinuationImpl continuation) {
        super(continuation);
        this.engine = androidClientEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so label 2 becomes Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, and this object's saved fields carry the state.
        return this.engine.k(null, this);
    }
}
