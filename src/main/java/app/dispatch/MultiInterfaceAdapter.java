/*
 * Implements several unrelated callback interfaces in one class. It merges two session JSON
 * objects through xo_2.a, wraps an xv_2 in a new kb0, and resolves a component through
 * TransportRegistrar.b. It also supplies one new h7.g_2 extractor on each call and accepts
 * non-negative Long values.
 */
package app.dispatch;

import bj.x_2;

import com.google.firebase.datatransport.TransportRegistrar;
import com.yandex.div.internal.parser.ValueValidator;

import io.appmetrica.analytics.impl.Ao;
import io.appmetrica.analytics.impl.xo_2;

import org.json.JSONObject;

import yads.kb0;
import yads.wy0;
import yads.xv_2;

public final class MultiInterfaceAdapter implements wy0, b6.t_2, Ao, ValueValidator, bj.e_2
{
    public final int type;

    public MultiInterfaceAdapter(int type)
    {
        this.type = type;
    }

    @Override
    public final JSONObject a(JSONObject oldSession, JSONObject newSession)
    {
        return xo_2.a(oldSession, newSession);
    }

    @Override
    public final Object apply(Object arg0)
    {
        return new kb0((xv_2) arg0);
    }

    @Override
    public final Object b(x_2 arg0)
    {
        return TransportRegistrar.b(arg0);
    }

    @Override
    public final b6.p_2[] createExtractors()
    {
        return new b6.p_2[] { new h7.g_2() };
    }

    @Override
    public final boolean isValid(Object arg0)
    {
        // Both branches use the same check, so type never changes the result: 0 passes and -1
        // fails. A null value throws on unboxing.
        int i = this.type;
        Long longValue = (Long) arg0;
        switch (i)
        {
            case 3:
                return longValue >= 0L;
            default:
                return longValue >= 0L;
        }
    }
}
