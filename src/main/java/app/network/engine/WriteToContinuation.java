/*
 * Holds the suspension state for AndroidClientEngineKt.a, keeping the OutputStream being written
 * across suspensions. invokeSuspend stores the resumed value, flags the label and calls that
 * method again with this object, letting its IOException propagate.
 */
package app.network.engine;

import app.coroutine.ContinuationImpl;
import app.coroutine.DebugMetadata;

import continuation.Continuation;

import java.io.IOException;
import java.io.OutputStream;

@DebugMetadata(c = "io.ktor.client.engine.android.AndroidClientEngineKt", f = "AndroidClientEngine.kt", l = {122, 130, 136}, m = "writeTo")
public final class WriteToContinuation extends ContinuationImpl {
    public OutputStream output;
    public Object data;
    public int label;

    public WriteToContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.data = obj;
        // For example, label 0 becomes Integer.MIN_VALUE, with the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return AndroidClientEngineKt.a(null, null, null, this);
    }
}
