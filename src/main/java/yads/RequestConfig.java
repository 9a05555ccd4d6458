/*
 * Holds the listener and clock for a request along with a shared ten-second timeout. The
 * one-argument constructor takes its clock from Clocks.create(false).
 */
package yads;

import callbacks.Callbacks;

import java.util.concurrent.TimeUnit;

public final class RequestConfig {
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);
    public final Callbacks.Listener listener;
    public final Clock clock;

    public RequestConfig(RequestListener listener) {
        this(listener, Clocks.create(false));
    }

    public RequestConfig(RequestListener listener, Clock clock) {
        this.listener = listener;
        this.clock = clock;
    }
}
