// Stand-in for a Yandex Mobile Ads internal callback (not served); the ad SDK is absent, so it does nothing.
package yads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ru1 implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
