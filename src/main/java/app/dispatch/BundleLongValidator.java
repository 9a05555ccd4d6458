/*
 * Rebuilds an xq_2 from a bundle through bf0.a and accepts non-negative Long values. A static
 * helper appends an exception's message to a builder and returns the builder's whole text.
 */
package app.dispatch;

import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;

import yads.bf0;
import yads.wq_2;
import yads.xq_2;

public final class BundleLongValidator implements wq_2, ValueValidator
{
    public final int type;

    public BundleLongValidator(int type)
    {
        this.type = type;
    }

    public static String appendMessage(Exception exception, StringBuilder builder)
    {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    @Override
    public xq_2 fromBundle(Bundle bundle)
    {
        return bf0.a(bundle);
    }

    @Override
    public boolean isValid(Object value)
    {
        // Every type value gives the same check: 0 and 5 pass, -1 fails.
        int type = this.type;
        // A null value throws on unboxing, and a value that is not a Long throws
        // ClassCastException.
        Long longValue = (Long) value;
        switch (type)
        {
            case 1:
                return longValue >= 0L;
            default:
                return longValue >= 0L;
        }
    }
}
