// Stand-in for the Vungle mediation adapter's app-open ad base; the ad SDK is not served, so no ad loads.
package adbase;

import adfactory.AdFactory;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

public abstract class BaseAppOpenAd {
    public final MediationAdLoadCallback callback;
    public final AdFactory adFactory;

    public BaseAppOpenAd(MediationAdLoadCallback callback, AdFactory adFactory) {
        this.callback = callback;
        this.adFactory = adFactory;
    }

    public abstract String getBidToken(MediationAppOpenAdConfiguration configuration);

    public abstract void loadAd(com.vungle.ads.b_2 adOptions, MediationAppOpenAdConfiguration configuration);
}
