// Stand-in for the premium/ads helper SDK's event tracker: its analytics service is absent, so events go nowhere.
package app.premium;

import java.util.Map;

public final class AnalyticsTracker {
    public final Analytics analytics = new Analytics();

    public static final class Analytics {
        /** Set once the first consent form was reported shown. */
        public boolean consentShownTracked;

        public void logEvent(String name, Map<String, ?> params) {
        }
    }
}
