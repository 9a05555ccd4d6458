/*
 * Runnable carrying a kind and two payloads: kind 0 relays a RelayedEvent through
 * EventRelay.onEventReceived, and any other kind reports an exception through audioSinkError.
 */
package app.dispatch;

import d5.h0_2;

import j5.c0_2;

import yads.EventRelay;
import yads.RelayedEvent;

public final class PayloadRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public PayloadRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventRelay.onEventReceived((EventRelay) this.first, (RelayedEvent) this.second);
                return;
            default:
                // The nonzero path needs first to be an a_2 and second an Exception. The listener
                // is reached through the a_2's b field and then that listener's enclosing
                // instance.
                androidx.media3.exoplayer.audio.a_2 source = (androidx.media3.exoplayer.audio.a_2) this.first;
                Exception exc = (Exception) this.second;
                c0_2.b_2 listener = source.b;
                int sdkInt = h0_2.a_5;
                listener.this$0.q.audioSinkError(exc);
                return;
        }
    }
}
