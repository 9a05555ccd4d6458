/*
 * Kind 0 just returns Unit. Any other kind builds a ProviderSet from a list holding a single
 * DefaultProvider. List creation is wrapped so that any failure is rethrown as a
 * ServiceConfigurationError carrying the original cause and message.
 */
package app.premium.action;

import defaults.DefaultProvider;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;

import providers.Provider;
import providers.ProviderSet;

import kotlin.sequences.SequencesKt;

public final class ServiceLoadAction implements Function0 {
    public final int kind;

    public ServiceLoadAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                {
                    Iterator iterator;
                    try {
                        iterator = Arrays.asList(new Provider[]{ new DefaultProvider() }).iterator();
                    } catch (Throwable th) {
                        throw new ServiceConfigurationError(th.getMessage(), th);
                    }
                    // Copies the iterator through a sequence into a list, which here has exactly
                    // one element.
                    return ProviderSet.of(SequencesKt.toList(SequencesKt.asSequence(iterator)));
                }
        }
    }
}
