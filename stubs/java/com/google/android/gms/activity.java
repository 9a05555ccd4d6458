// Stand-in for an unserved start-up hook that the shipped app calls first in MainActivity.onCreate; it does nothing here.
package com.google.android.gms;

import android.app.Activity;

public final class activity {
    public static void onCreate(Activity activity) {
    }
}
