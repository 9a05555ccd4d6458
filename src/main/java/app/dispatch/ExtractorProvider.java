/*
 * Supplies extractors from cl2.a and accepts lists with at least one item. As a callback, it only
 * casts its argument to b_2, so a null argument or one of another type throws.
 */
package app.dispatch;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.storage.database.DatabaseOpenHelperProvider;

import d5.m_2;

import java.util.List;

import k5.b_2;

import yads.cl2;
import yads.mq0;
import yads.rq0;

public final class ExtractorProvider implements rq0, m_2.a_2, DatabaseOpenHelperProvider, ListValidator
{
    @Override
    public final mq0[] createExtractors()
    {
        return cl2.a();
    }

    @Override
    public final void invoke(Object exception)
    {
        ((b_2) exception).getClass();
    }

    @Override
    public final boolean isValid(List items)
    {
        return items.size() >= 1;
    }
}
