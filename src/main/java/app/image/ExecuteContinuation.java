/*
 * Kotlin coroutine continuation for RealImageLoader.execute: its fields keep the request, index,
 * session, state and image across suspension points, while result and label carry the resumed
 * value and the point at which to resume.
 */
package app.image;

import app.request.ImageRequest;
import app.request.RequestState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.RealImageLoader", f = "RealImageLoader.kt", l = {117, 129, 133}, m = "execute")
public final class ExecuteContinuation extends ContinuationImpl {
    public ImageRequest request;
    public int index;
    public ImageSession session;
    public RequestState state;
    public ImageValue image;
    public final RealImageLoader loader;
    public Object result;
    public int label;

    public ExecuteContinuation(RealImageLoader loader, ContinuationImpl completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so execute reuses this continuation
        // and its saved fields instead of starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        int i = RealImageLoader.staticFlag;
        return loader.execute(null, 0, this);
    }
}
