/*
 * A deferred action whose path is chosen by kind. Kind 0 shows the PaywallHelper target on the
 * activity. Any other kind treats the target as a FlowController and passes the activity, its
 * ActivityInfo and a FlowCallback wrapping the controller and activity to a call on a shared
 * helper. Both paths return Unit.
 */
package app.premium.action;

import androidx.appcompat.app.AppCompatActivity;

import control.FlowCallback;
import control.FlowController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ui.ActivityInfo;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Object target;
    public final AppCompatActivity activity;

    public DispatchAction(Object target, AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AppCompatActivity activity = this.activity;
        Object target = this.target;
        // Every kind other than 0, negatives included, takes the default branch, and a target of
        // the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                ((PaywallHelper) target).show(activity, null);
                return Unit.INSTANCE;
            default:
                {
                    FlowController controller = (FlowController) target;
                    com.telriro.premiumhelper.b_2.a_2.a().v.g(activity, ActivityInfo.of(activity), new FlowCallback(controller, activity));
                    return Unit.INSTANCE;
                }
        }
    }
}
