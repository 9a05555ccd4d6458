/*
 * Groups small helpers that implement several callback interfaces. appendAlgorithm registers an
 * algorithm entry on a spongycastle provider, accept takes a Throwable, invoke does nothing, and
 * isValid accepts only positive Long values.
 */
package app.util;

import com.melnenix.android.utils.MelneNix;
import com.yandex.div.internal.parser.ValueValidator;

import io.reactivex.rxjava3.functions.Consumer;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

public final class ProviderHelper implements Consumer, d5.m_2.a_2, ValueValidator {
    public static StringBuilder appendAlgorithm(final String str, final String str2, final ConfigurableProvider configurableProvider, final String str3, final String str4) {
        // The entry's key is str3 and its value is str joined with str2; the returned builder
        // starts with str4.
        configurableProvider.addAlgorithm(str3, str + str2);
        return new StringBuilder(str4);
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        Object lazyAccountService = MelneNix.lazyAccountService;
        if (error.getCause() != null) {
            error.getCause();
        }
    }

    @Override
    public void invoke(Object o) {
    }

    @Override
    public boolean isValid(Object o) {
        // Unboxing means null throws NullPointerException and a non-Long throws
        // ClassCastException; zero and negatives are invalid.
        return (Long) o > 0L;
    }
}
