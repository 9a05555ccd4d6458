/*
 * Passes the stored PaywallState to a call on a shared helper, then starts the owner's
 * ActivityFlow on the activity with a null second argument, where ObserveStateAction supplies a
 * ShowPaywallAction.
 */
package app.premium.action;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TrackStateAction implements Function0 {
    public final PaywallHelper.PaywallState state;
    public final PaywallHelper owner;
    public final AppCompatActivity activity;

    public TrackStateAction(PaywallHelper.PaywallState state, PaywallHelper owner, AppCompatActivity activity) {
        this.state = state;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        com.telriro.premiumhelper.b_2.a_2.a().n.e(state);
        // A null owner or flow throws NullPointerException before start is reached.
        this.owner.flow.start(activity, null);
        return Unit.INSTANCE;
    }
}
