/*
 * Holds a tag and a payload for two callbacks. b runs component.f.b inside a trace section named
 * by the tag. invoke casts them to ye_2 and jm1 and passes them with the received object to kb0.a.
 */
package app.dispatch;

import android.os.Trace;

import bj.b_2;
import bj.x_2;

import yads.af_2;
import yads.jm1;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class TracedCallable implements mf1, bj.e_2
{
    public final Object tag;
    public final Object payload;

    public TracedCallable(Object tag, Object payload)
    {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object b(x_2 instance)
    {
        String tag = (String) this.tag;
        b_2 component = (b_2) this.payload;
        try
        {
            Trace.beginSection(tag);
            return component.f.b(instance);
        }
        finally
        {
            // Runs in finally, so the section is closed even when f.b throws.
            Trace.endSection();
        }
    }

    @Override
    public final void invoke(Object p1)
    {
        kb0.a((ye_2) this.tag, (jm1) this.payload, (af_2) p1);
    }
}
