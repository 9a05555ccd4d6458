// Stand-in for the premium/ads helper SDK's flow callback.
package control;

import androidx.appcompat.app.AppCompatActivity;

public final class FlowCallback {
    public final FlowController controller;
    public final AppCompatActivity activity;

    public FlowCallback(FlowController controller, AppCompatActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
