// Stand-in for Firebase Cloud Messaging's proxy-notification initializer (not served); there is nothing to set up.
package ik;

import android.content.Context;

public final class c0_2 {
    public static void a(Context context) {
    }
}
