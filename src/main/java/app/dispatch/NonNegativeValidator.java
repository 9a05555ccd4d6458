/*
 * Accepts a Long of zero or more and a list with at least one element. As a consumer, it casts
 * each received object to ok0 and calls its c.
 */
package app.dispatch;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

import yads.iz;
import yads.ok0;

public final class NonNegativeValidator implements iz, ValueValidator, ListValidator
{
    @Override
    public boolean isValid(Object value)
    {
        return (Long) value >= 0L;
    }

    @Override
    public boolean isValid(List items)
    {
        return items.size() >= 1;
    }

    @Override
    public void accept(Object dispatcher)
    {
        ((ok0) dispatcher).c();
    }
}
