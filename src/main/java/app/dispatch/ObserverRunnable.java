/*
 * Runs one of two deferred actions chosen by type. Type 0 passes target and data to the static
 * sk2.a. Any other type forwards the j5.f_2 object to q.B on the outer instance of the observer's
 * listener.
 */
package app.dispatch;

import d5.h0_2;

import j5.c0_2;

import yads.jd1;
import yads.sk2;

public final class ObserverRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Object data;

    public ObserverRunnable(int type, Object target, Object data)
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
                sk2.a((sk2) this.target, (jd1) this.data);
                return;
            default:
                z5.r_2 observer = (z5.r_2) this.target;
                j5.f_2 lock = (j5.f_2) this.data;
                c0_2.b_2 listener = observer.b;
                int i = h0_2.a_5;
                listener.this$0.q.B(lock);
                return;
        }
    }
}
