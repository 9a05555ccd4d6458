/*
 * Holds a PaywallHelper and an activity. Each invocation calls owner.show(activity, null) and
 * returns Unit.
 */
package app.premium.action;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class HideDialogAction implements Function0 {
    public final PaywallHelper owner;
    public final AppCompatActivity activity;

    public HideDialogAction(PaywallHelper owner, AppCompatActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppCompatActivity activity = this.activity;
        // A null owner throws NullPointerException here.
        owner.show(activity, null);
        return Unit.INSTANCE;
    }
}
