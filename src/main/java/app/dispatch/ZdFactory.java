/*
 * Returns a newly constructed zd0 on every call to get.
 */
package app.dispatch;

import yads.y43;
import yads.zd0;

public final class ZdFactory implements y43
{
    @Override
    public final Object get()
    {
        return new zd0();
    }
}
