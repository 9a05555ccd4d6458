/*
 * Suspension state for NetworkFetcher.toImageSource. flow keeps the pending collector between
 * suspension points, and invokeSuspend records the resumed value before re-entering toImageSource
 * with this object as the continuation.
 */
package network;

import io.Collector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(m = "toImageSource", c = "coil3.network.NetworkFetcher", f = "NetworkFetcher.kt", l = 245)
public final class ToImageSourceContinuation extends ContinuationImpl {
    public Collector flow;
    public final NetworkFetcher fetcher;
    public int label;
    public Object suspendResult;

    public ToImageSourceContinuation(NetworkFetcher networkFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = networkFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        // The sign bit marks this call as a resumption, while the lower bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        return NetworkFetcher.toImageSource(this.fetcher, null, this);
    }
}
