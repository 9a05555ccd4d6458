// Stand-in for the premium/ads helper SDK's ad events: its analytics service is absent, so the event goes nowhere.
package events;

import android.app.Activity;

public final class FullscreenAdExt {

    public static void fullscreenAdFailedToShow(Activity activity, String adType, String error) {
    }
}
