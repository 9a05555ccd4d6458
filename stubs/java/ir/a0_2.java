// Stands in for Ktor's HttpClientPlugin (Ktor is not on the classpath): its key, prepare (a) and install (b).
package ir;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface a0_2<TConfig, TPlugin> {
    Object getKey();

    TPlugin a(Function1<? super TConfig, Unit> block);

    void b(TPlugin plugin, dr.b_2 scope);
}
