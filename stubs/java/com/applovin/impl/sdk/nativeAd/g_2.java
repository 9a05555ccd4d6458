// Stand-in for an AppLovin native-ad callback (SDK not served); the ad SDK is absent, so it does nothing.
package com.applovin.impl.sdk.nativeAd;

import s3.b_2;
import s3.f_2;

public class g_2 implements b_2.d_2 {
    public void a(f_2 holder) {
    }
}
