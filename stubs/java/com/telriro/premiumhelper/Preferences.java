// Stand-in for the premium/ads helper SDK's preferences: no purchase is ever recorded.
package com.telriro.premiumhelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnenix.android.utils.MelneNix;

public final class Preferences {

    /** Whether an active purchase is recorded; nothing is ever bought here. */
    public boolean h() {
        return false;
    }

    /** Whether the user is premium; nothing is ever bought here. */
    public boolean isPremium() {
        return false;
    }

    /** The helper's own preference file. */
    public SharedPreferences getSharedPreferences() {
        return MelneNix.appContext.getSharedPreferences("premium_helper_preferences", Context.MODE_PRIVATE);
    }
}
