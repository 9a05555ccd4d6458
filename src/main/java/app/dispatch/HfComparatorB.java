/*
 * Orders hf0 values by passing both of them to the static hf0.b.
 */
package app.dispatch;

import java.util.Comparator;

import yads.hf0;

public final class HfComparatorB implements Comparator
{
    @Override
    public final int compare(Object arg0, Object arg1)
    {
        return hf0.b((hf0) arg0, (hf0) arg1);
    }
}
