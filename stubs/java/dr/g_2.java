// Stands in for Ktor's lambda that makes a new attribute map (Ktor is not on the classpath).
package dr;

import kotlin.jvm.functions.Function0;

public final class g_2 implements Function0<b_2.Attributes> {
    @Override
    public b_2.Attributes invoke() {
        return new b_2.Attributes();
    }
}
