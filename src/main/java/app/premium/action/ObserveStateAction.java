/*
 * Passes the stored PaywallState to a call on a shared helper, then starts the owner's
 * ActivityFlow on the activity, handing it a ShowPaywallAction bound to the same owner and
 * activity.
 */
package app.premium.action;

import androidx.appcompat.app.AppCompatActivity;

import flow.ActivityFlow;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ObserveStateAction implements Function0 {
    public final PaywallHelper.PaywallState state;
    public final PaywallHelper owner;
    public final AppCompatActivity activity;

    public ObserveStateAction(PaywallHelper.PaywallState state, PaywallHelper owner, AppCompatActivity activity) {
        this.state = state;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Runs before the flow starts, so the state is handed over first.
        com.telriro.premiumhelper.b_2.a_2.a().n.e(state);
        PaywallHelper owner = this.owner;
        ActivityFlow flow = owner.flow;
        AppCompatActivity activity = this.activity;
        // TrackStateAction passes null at this point instead of a ShowPaywallAction.
        flow.start(activity, new ShowPaywallAction(owner, activity));
        return Unit.INSTANCE;
    }
}
