/*
 * No-argument function that returns CacheStrategy.DEFAULT on each invocation.
 */
package network;

import kotlin.jvm.functions.Function0;

public final class ClientSupplier implements Function0 {
    public final Object invoke() {
        return CacheStrategy.DEFAULT;
    }
}
