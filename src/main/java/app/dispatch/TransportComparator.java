/*
 * Orders jt_2 values by passing both of them to the static jt_2.a.
 */
package app.dispatch;

import java.util.Comparator;

import yads.jt_2;

public final class TransportComparator implements Comparator
{
    @Override
    public final int compare(Object arg0, Object arg1)
    {
        return jt_2.a((jt_2) arg0, (jt_2) arg1);
    }
}
