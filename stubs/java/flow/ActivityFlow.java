// Stand-in for the premium/ads helper SDK's activity flow (ad or offer before going on): there is no ad or offer, so it goes on at once.
package flow;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityFlow {

    public void start(AppCompatActivity activity, Function0<?> then) {
        if (then != null) {
            then.invoke();
        }
    }
}
