package app.dispatch;

import audio.AudioRenderer;

import util.Util;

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
        // Kind 0 tells the relay that the event was handled. Every other kind reports second as an
        // audio codec error.
        switch (this.kind) {
            case 0:
                EventRelay.onEventHandled((EventRelay) this.first, (RelayedEvent) this.second);
                break;
            default:
                // first must be the audio source and second an Exception, or these casts throw.
                androidx.media3.exoplayer.audio.a_2 source = (androidx.media3.exoplayer.audio.a_2) this.first;
                Exception exc = (Exception) this.second;
                AudioRenderer.SinkListener listener = source.b;
                int sdkInt = Util.SDK_INT;
                listener.outer.eventDispatcher.audioCodecError(exc);
                break;
        }
    }
}
