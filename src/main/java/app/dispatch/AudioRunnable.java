/*
 * Runnable that performs one of three fixed actions, chosen by kind, and casts its two stored
 * objects to that action's types only when run. Kind 0 calls b on a cl_2 with a String. Kind 1
 * runs a Runnable and then calls b on an i.e_2.c_2. Any other kind forwards an AudioSink.a_2 to g
 * on q, reached through the holder's listener.
 */
package app.dispatch;

import androidx.media3.exoplayer.audio.AudioSink;

import d5.h0_2;

import j5.c0_2;

import yads.cl_2;

public final class AudioRunnable implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public AudioRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((cl_2)  first).b((String)  second);
                return;
            case 1:
                {
                    i.e_2.c_2 executor = (i.e_2.c_2) first;
                    Runnable runnable = (Runnable) second;
                    // If the executor is null, this throws NullPointerException before the
                    // runnable starts.
                    executor.getClass();
                    try {
                        runnable.run();
                    } finally {
                        // This call sits in finally, so b still runs when the runnable throws.
                        executor.b();
                    }
                    return;
                }
            default:
                {
                    androidx.media3.exoplayer.audio.a_2 holder = (androidx.media3.exoplayer.audio.a_2) first;
                    AudioSink.a_2 argument = (AudioSink.a_2) second;
                    c0_2.b_2 listener = holder.b;
                    int value = h0_2.a_5;
                    listener.this$0.q.g(argument);
                    return;
                }
        }
    }
}
