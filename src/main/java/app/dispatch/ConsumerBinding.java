/*
 * Binds a fixed connection object to an ry_2 owner. Each call to a forwards the connection first
 * and then both arguments to the owner's a.
 */
package app.dispatch;

import yads.mo_2;
import yads.ry_2;
import yads.s63;
import yads.zm1;

public final class ConsumerBinding implements zm1
{
    public final ry_2 owner;
    public final Object connection;

    public ConsumerBinding(ry_2 owner, Object connection)
    {
        this.owner = owner;
        this.connection = connection;
    }

    @Override
    public final void a(mo_2 arg0, s63 arg1)
    {
        this.owner.a(this.connection, arg0, arg1);
    }
}
