/*
 * Bound to one owner and activity. invoke passes the activity and null to owner.show and returns
 * Unit; ObserveStateAction hands it to ActivityFlow.start.
 */
package app.premium.action;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ShowPaywallAction implements Function0 {
    public final PaywallHelper owner;
    public final AppCompatActivity activity;

    public ShowPaywallAction(PaywallHelper owner, AppCompatActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppCompatActivity activity = this.activity;
        // A null owner throws NullPointerException.
        owner.show(activity, null);
        return Unit.INSTANCE;
    }
}
