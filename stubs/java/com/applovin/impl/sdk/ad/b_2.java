// Stand-in for the AppLovin SDK's ad object; no ad is loaded, so its state step gives nothing.
package com.applovin.impl.sdk.ad;

public class b_2 {

    public static Object A(b_2 ad, com.applovin.impl.h5_2 state) {
        return null;
    }
}
