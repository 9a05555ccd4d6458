package app.dispatch;

import android.graphics.Typeface;

import d5.h0_2;

import j5.c0_2;

import yads.g9_2;
import yads.so_2;

public final class TypefaceRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Object data;

    public TypefaceRunnable(int type, Object target, Object data)
    {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run()
    {
        // Type 0 calls a static helper and type 1 hands the typeface to the font callback. Any
        // other type forwards the lock object to the listener's q.a.
        switch (this.type)
        {
            case 0:
                so_2.a((so_2) this.target, (g9_2) this.data);
                return;
            case 1:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.data);
                return;
            default:
                z5.r_2 observer = (z5.r_2) this.target;
                j5.f_2 lock = (j5.f_2) this.data;
                // Acquiring and releasing the lock waits for any current holder and makes that
                // holder's writes visible before the call.
                synchronized (lock) {
                }
                c0_2.b_2 listener = observer.b;
                int i = h0_2.a_5;
                listener.this$0.q.a(lock);
                return;
        }
    }
}
