/*
 * Forwards each received object to the static kb0.a, together with the stored owner, delay and
 * minDelay. The constructor takes delay and minDelay before the owner.
 */
package app.dispatch;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class DelayedConsumer implements mf1
{
    public final ye_2 owner;
    public final int delay;
    public final long minDelay;

    public DelayedConsumer(int delay, long minDelay, ye_2 owner)
    {
        this.owner = owner;
        this.delay = delay;
        this.minDelay = minDelay;
    }

    @Override
    public final void invoke(Object p1)
    {
        long minDelay = this.minDelay;
        kb0.a(this.owner, this.delay, minDelay, (af_2) p1);
    }
}
