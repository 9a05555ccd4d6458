// Stand-in for the premium/ads helper SDK's personalized-ads consent screen: there is no consent form to show.
package com.telriro.premiumhelper.ui.settings;

import android.content.Context;

public final class c_2 {

    public static void a(Context context) {
    }
}
