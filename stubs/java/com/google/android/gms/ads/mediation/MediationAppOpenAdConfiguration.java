// Stand-in for the Google Mobile Ads SDK's mediation app-open ad configuration (not served).
package com.google.android.gms.ads.mediation;

public class MediationAppOpenAdConfiguration {
}
