// Stand-in for the premium/ads helper SDK's preferences: no purchase is ever recorded.
package com.telriro.premiumhelper;

public final class Preferences {

    /** Whether an active purchase is recorded; nothing is ever bought here. */
    public boolean h() {
        return false;
    }
}
