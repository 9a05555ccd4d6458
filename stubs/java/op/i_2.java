// Stand-in for the premium/ads helper SDK's ad-gate tracker used while the user is in a system screen; there are no ads.
package op;

import com.telriro.premiumhelper.PremiumHelper;

public final class i_2 {

    public i_2(PremiumHelper premiumHelper) {
    }
}
