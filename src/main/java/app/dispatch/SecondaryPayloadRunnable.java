/*
 * Same two-payload shape as PayloadRunnable but for the handled side: kind 0 calls
 * EventRelay.onEventHandled, and other kinds report an exception through audioCodecError.
 */
package app.dispatch;

import d5.h0_2;

import j5.c0_2;

import yads.EventRelay;
import yads.RelayedEvent;

/**
 * Generic runnable storing two payloads.
 */
public final class SecondaryPayloadRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public SecondaryPayloadRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventRelay.onEventHandled((EventRelay) this.first, (RelayedEvent) this.second);
                break;
            default:
                // Any nonzero kind casts first to a_2 and second to Exception; a wrong type throws
                // ClassCastException before anything is reported.
                androidx.media3.exoplayer.audio.a_2 source = (androidx.media3.exoplayer.audio.a_2) this.first;
                Exception exc = (Exception) this.second;
                c0_2.b_2 listener = source.b;
                int sdkInt = h0_2.a_5;
                listener.this$0.q.audioCodecError(exc);
                break;
        }
    }
}
