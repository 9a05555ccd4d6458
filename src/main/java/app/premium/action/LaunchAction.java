/*
 * A deferred action chosen by kind. With kind 0, scope is read as a PaywallHelper and
 * premiumHelper as the activity to show it on. Any other kind launches PremiumStartup.InitTask in
 * the given CoroutineScope. The two fields change type with kind, so a caller must pair them to
 * match or face a ClassCastException.
 */
package app.premium.action;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import startup.PremiumStartup;

public final class LaunchAction implements Function0 {
    public final int kind;
    public final Object scope;
    public final Object premiumHelper;

    public LaunchAction(int kind, Object scope, Object premiumHelper) {
        this.kind = kind;
        this.scope = scope;
        this.premiumHelper = premiumHelper;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((PaywallHelper) this.scope).show((AppCompatActivity) this.premiumHelper, null);
                return Unit.INSTANCE;
            default:
                {
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    com.telriro.premiumhelper.b_2 premiumHelper = (com.telriro.premiumhelper.b_2) this.premiumHelper;
                    // Uses an empty extra context and default start, so the task is scheduled at
                    // once in the scope's own context; the returned Job is not kept.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PremiumStartup.InitTask(premiumHelper, null));
                    return Unit.INSTANCE;
                }
        }
    }
}
