// Stand-in for the Google Mobile Ads SDK's mediation load callback (not served).
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback {
}
