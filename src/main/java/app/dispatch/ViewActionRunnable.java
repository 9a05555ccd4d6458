/*
 * Runs one of two deferred actions chosen by type. Type 0 passes a view to the static d02.a. Any
 * other type forwards the j5.f_2 object to q.N on the outer instance of the audio object's
 * listener.
 */
package app.dispatch;

import android.view.View;

import d5.h0_2;

import j5.c0_2;

import yads.d02;

public final class ViewActionRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Object data;

    public ViewActionRunnable(int type, Object target, Object data)
    {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run()
    {
        switch (this.type)
        {
            case 0:
                d02.a((d02) this.target, (View) this.data);
                return;
            default:
                androidx.media3.exoplayer.audio.a_2 audio = (androidx.media3.exoplayer.audio.a_2) this.target;
                j5.f_2 lock = (j5.f_2) this.data;
                // Entering and leaving the lock's monitor waits for any thread that holds it and
                // makes that thread's earlier writes visible before q.N runs.
                synchronized (lock) {
                }
                c0_2.b_2 listener = audio.b;
                int i = h0_2.a_5;
                listener.this$0.q.N(lock);
                return;
        }
    }
}
