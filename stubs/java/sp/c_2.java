// Stand-in for the premium/ads helper SDK's remote configuration: nothing is configured.
package sp;

import com.melnenix.android.R;

public final class c_2 {
    public final AppConfig appConfig = new AppConfig();
    public final ActivityResultHandler activityResultHandler = new ActivityResultHandler();

    /** The configured value for the key, or null when none is set. */
    public <T> T f(e_2<T> key) {
        return null;
    }

    /** The configured value for the key, or its default when none is set. */
    public <T> T get(e_2<T> key) {
        return key.defaultValue;
    }

    /** The configured variant of a layout; none is configured. */
    public Integer getLayoutVariant(String layoutName, e_2<?> key) {
        return null;
    }

    public int getOnboardingLayout() {
        return R.layout.activity_premium;
    }

    public int getPremiumLayout() {
        return R.layout.activity_premium;
    }

    public static final class AppConfig {
        /** Name of the start-like-pro layout; none is configured. */
        public final String startLikeProActivityLayout = "";
    }

    public static final class ActivityResultHandler {
        /** The rate dialog's style: the helper's call-to-action colour, nothing else set. */
        public final app.rate.RateStyle rateBarDialogStyle = new app.rate.RateStyle(R.color.ph_cta_color, null, null, null, null, null);
    }
}
