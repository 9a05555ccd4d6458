/*
 * Adapter for app-open ads built on BaseAppOpenAd. The constructor hands the load callback and ad
 * factory to the base class, getBidToken returns null, and loadAd has an empty body.
 */
package app.ads;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

import adbase.BaseAppOpenAd;
import adfactory.AdFactory;

public final class AppOpenAdAdapter extends BaseAppOpenAd {
    @Override
    public final String getBidToken(MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration) {
        return null;
    }

    @Override
    public final void loadAd(com.vungle.ads.b_2 adOptions, MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration) {
    }

    public AppOpenAdAdapter(MediationAdLoadCallback mediationAdLoadCallback, AdFactory adFactory) {
        super(mediationAdLoadCallback, adFactory);
    }
}
