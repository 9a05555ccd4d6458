/*
 * Runnable that chooses between two actions by kind. Kind 0 calls d on a cl_2 with a pa0. Any
 * other value forwards an AudioSink.a_2 to c on q, reached through the holder's listener.
 */
package app.dispatch;

import androidx.media3.exoplayer.audio.AudioSink;

import d5.h0_2;

import j5.c0_2;

import yads.cl_2;
import yads.pa0;

public final class AudioTask implements Runnable {

    public final int kind;

    public final Object first;
    public final Object second;

    public AudioTask(int kind, Object first,  Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((cl_2)  first).d((pa0)  second);
                return;
            default:
                {
                    androidx.media3.exoplayer.audio.a_2 holder = (androidx.media3.exoplayer.audio.a_2) first;
                    AudioSink.a_2 argument = (AudioSink.a_2) second;
                    c0_2.b_2 listener = holder.b;
                    int value = h0_2.a_5;
                    // Follows the same path as AudioRunnable's default branch, but calls c instead
                    // of g.
                    listener.this$0.q.c(argument);
                    return;
                }
        }
    }
}
