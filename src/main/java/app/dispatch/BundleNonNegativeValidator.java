/*
 * Accepts a Long of zero or more and a list with at least one element, and rebuilds an xq_2 from a
 * bundle through i73.a.
 */
package app.dispatch;

import android.os.Bundle;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

import yads.i73;
import yads.wq_2;
import yads.xq_2;

public final class BundleNonNegativeValidator implements wq_2, ListValidator, ValueValidator
{
    @Override
    public final boolean isValid(Object arg0)
    {
        return (Long) arg0 >= 0L;
    }

    @Override
    public final boolean isValid(List arg0)
    {
        return arg0.size() >= 1;
    }

    @Override
    public final xq_2 fromBundle(Bundle arg0)
    {
        return i73.a(arg0);
    }
}
