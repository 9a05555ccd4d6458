/*
 * A Function0 that does nothing and returns Unit when invoked.
 */
package app.premium.action;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
