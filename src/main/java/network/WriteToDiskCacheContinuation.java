/*
 * Suspension state for NetworkFetcher.writeToDiskCache. The fields keep the snapshot, editor,
 * cached response and fetched response across suspension points. invokeSuspend stores the resumed
 * value and re-enters writeToDiskCache with null arguments and this object.
 */
package network;

import cache.DiskCache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(l = {138, 153}, m = "writeToDiskCache", c = "coil3.network.NetworkFetcher", f = "NetworkFetcher.kt")
public final class WriteToDiskCacheContinuation extends ContinuationImpl {
    public HttpResponse cacheResult;
    public DiskCache.Editor editor;
    public final NetworkFetcher fetcher;
    public HttpResponse fetchResult;
    public int label;
    public Object result;
    public DiskCache.Snapshot snapshot;

    public WriteToDiskCacheContinuation(NetworkFetcher networkFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = networkFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, while the lower bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        return NetworkFetcher.writeToDiskCache(this.fetcher, null, null, null, null, this);
    }
}
