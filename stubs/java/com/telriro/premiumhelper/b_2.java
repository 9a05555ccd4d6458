// Stand-in for the premium/ads helper SDK's main object under its short name: gives the one PremiumHelper.
package com.telriro.premiumhelper;

import androidx.fragment.app.FragmentManager;

public final class b_2 {

    public static final class O {
        public static PremiumHelper a() {
            return PremiumHelper.getInstance();
        }
    }

    public static final class a_2 {
        public static PremiumHelper a() {
            return PremiumHelper.getInstance();
        }
    }

    /** Shows the rate-us dialog. */
    public static void j(PremiumHelper premiumHelper, FragmentManager fragmentManager, int defaults) {
        new app.rate.RateBarDialog().show(fragmentManager, "RATE_DIALOG");
    }
}
