/*
 * Casts each received object to me2 and passes it with the stored type, owner and subscriber to
 * the static zn0.a.
 */
package app.dispatch;

import yads.me2;
import yads.mf1;
import yads.ne2;
import yads.zn0;

public final class MessageConsumer implements mf1
{
    public final int type;
    public final ne2 owner;
    public final ne2 subscriber;

    public MessageConsumer(ne2 owner, ne2 subscriber, int type)
    {
        this.type = type;
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public final void invoke(Object obj)
    {
        // Despite its name, this local holds the subscriber, which goes as the third argument.
        ne2 owner = this.subscriber;
        me2 message = (me2) obj;
        zn0.a(this.type, this.owner, owner, message);
    }
}
