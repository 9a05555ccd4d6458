/*
 * Runs one of two deferred actions chosen by type. Type 0 hands a bitmap to the static cq_2.a. Any
 * other type passes an error string through the audio object's listener to q.f on that listener's
 * outer instance.
 */
package app.dispatch;

import android.graphics.Bitmap;

import d5.h0_2;

import j5.c0_2;

import yads.cq_2;

public final class DeferredActionRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Object data;

    public DeferredActionRunnable(int type, Object target, Object data)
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
                cq_2.a((cq_2) this.target, (Bitmap) this.data);
                return;
            default:
                androidx.media3.exoplayer.audio.a_2 audio = (androidx.media3.exoplayer.audio.a_2) this.target;
                String error = (String) this.data;
                c0_2.b_2 listener = audio.b;
                int i = h0_2.a_5;
                listener.this$0.q.f(error);
                return;
        }
    }
}
