/*
 * Accepts Long values of zero or more and lists with at least one element. It also supplies
 * extractors from i0_2.a and calls onRenderedFirstFrame on each received me2.
 */
package app.dispatch;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

import yads.i0_2;
import yads.me2;
import yads.mf1;
import yads.mq0;
import yads.rq0;

public final class RenderFrameListener implements rq0, mf1, ListValidator, ValueValidator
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

    /**
     * Appends the index and then the label and returns the builder's whole text. For example, 3
     * and "x" on an empty builder give "3x".
     */
    public static String appendPair(int index, String label, StringBuilder builder)
    {
        builder.append(index);
        builder.append(label);
        return builder.toString();
    }

    @Override
    public final mq0[] createExtractors()
    {
        return i0_2.a();
    }

    @Override
    public final void invoke(Object obj)
    {
        ((me2) obj).onRenderedFirstFrame();
    }
}
