// Stand-in for the Google Mobile Ads SDK's initialization status (not served).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
