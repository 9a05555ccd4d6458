/*
 * Forwards the owner and each received object to a static helper chosen by type: kb0.b for type 0
 * and zn0.d for every other type. The constructor takes the owner before the type.
 */
package app.dispatch;

import yads.af_2;
import yads.ce2;
import yads.kb0;
import yads.me2;
import yads.mf1;
import yads.ye_2;
import yads.zn0;

public final class ConsumerDispatcher implements mf1
{
    public final int type;
    public final Object owner;

    public ConsumerDispatcher(Object owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void invoke(Object obj)
    {
        switch (this.type)
        {
            case 0:
                kb0.b((ye_2) this.owner, (af_2) obj);
                return;
            default:
                zn0.d((ce2) this.owner, (me2) obj);
                return;
        }
    }
}
