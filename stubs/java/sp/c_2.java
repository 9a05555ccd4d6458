// Stand-in for the premium/ads helper SDK's configuration: of its values only the app's support addresses are set.
package sp;

import com.melnenix.android.R;
import com.melnenix.android.utils.MelneNix;

public final class c_2 {
    public final AppConfig appConfig = new AppConfig();
    public final ActivityResultHandler activityResultHandler = new ActivityResultHandler();

    /** The configured value for the key, or null when none is set; the app's support addresses come from its resources. */
    @SuppressWarnings("unchecked")
    public <T> T f(e_2<T> key) {
        if (key == op.e_2.r0) return (T) MelneNix.appContext.getString(R.string.support_email);
        if (key == op.e_2.s0) return (T) MelneNix.appContext.getString(R.string.vip_support_email);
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
