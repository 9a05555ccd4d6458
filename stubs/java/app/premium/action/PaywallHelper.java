// Stand-in for the premium/ads helper SDK's paywall helper: nothing is sold here, so no paywall is shown.
package app.premium.action;

import androidx.appcompat.app.AppCompatActivity;

import flow.ActivityFlow;

public final class PaywallHelper {
    public final ActivityFlow flow = new ActivityFlow();

    /** Shows the paywall; there is none. */
    public void show(AppCompatActivity activity, Object callback) {
    }

    /** What the paywall was opened for. */
    public static final class PaywallState {
    }
}
