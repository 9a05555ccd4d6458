/*
 * Passes each received object to the static kb0.b, together with the stored owner, flag and delay.
 * The constructor takes delay first and owner second.
 */
package app.dispatch;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class IndexedConsumer implements mf1
{
    public final ye_2 owner;
    public final boolean flag;
    public final int delay;

    public IndexedConsumer(int delay, ye_2 owner, boolean flag)
    {
        this.owner = owner;
        this.flag = flag;
        this.delay = delay;
    }

    @Override
    public final void invoke(Object p1)
    {
        int delay = this.delay;
        kb0.b(this.owner, this.flag, delay, (af_2) p1);
    }
}
