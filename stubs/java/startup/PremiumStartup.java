// Stand-in for the premium/ads helper SDK's start-up: nothing to set up, as there are no ads or purchases.
package startup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PremiumStartup {

    /** The start-up task launched in the helper's scope. */
    public static final class InitTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public final com.telriro.premiumhelper.b_2 premiumHelper;

        public InitTask(com.telriro.premiumhelper.b_2 premiumHelper, Continuation<?> continuation) {
            this.premiumHelper = premiumHelper;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }
}
