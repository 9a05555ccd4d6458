/*
 * Holds an owner and a key for two callbacks. a casts them to dk0 and String and calls dk0.a with
 * the im3. invoke casts them to ye_2 and hm1 and calls kb0.b.
 */
package app.dispatch;

import yads.af_2;
import yads.dk0;
import yads.hm1;
import yads.im3;
import yads.kb0;
import yads.mf1;
import yads.tp2;
import yads.ye_2;

public final class KeyedConsumer implements tp2, mf1
{
    public final Object owner;
    public final Object key;

    public KeyedConsumer(Object owner, Object key)
    {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void a(im3 im3)
    {
        dk0.a((dk0) this.owner, (String) this.key, im3);
    }

    @Override
    public final void invoke(Object p1)
    {
        kb0.b((ye_2) this.owner, (hm1) this.key, (af_2) p1);
    }
}
