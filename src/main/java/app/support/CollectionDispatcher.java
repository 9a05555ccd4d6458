package app.support;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.Deferred;

public final class CollectionDispatcher {

	public static Object composeAll(Collection collection, Continuation continuation) {
		// Empty input returns the empty list at once, and continuation is then never used.
		if (collection.isEmpty()) {
			return CollectionsKt.emptyList();
		}
		return AwaitKt.awaitAll((Deferred[]) collection.toArray(new Deferred[0]), continuation);
	}

}
