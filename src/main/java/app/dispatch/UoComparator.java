/*
 * Orders uo_2 values by passing both of them to the static vo_2.a.
 */
package app.dispatch;

import java.util.Comparator;

import yads.uo_2;
import yads.vo_2;

public final class UoComparator implements Comparator
{
    @Override
    public final int compare(Object arg0, Object arg1)
    {
        return vo_2.a((uo_2) arg0, (uo_2) arg1);
    }
}
