// Stand-in for the premium/ads helper SDK's logger under its readable name: writes to the Android log.
package e00;

import android.util.Log;

public final class AppLogger {
    private static String tag = "PremiumHelper";

    public static void tag(String name) {
        tag = name;
    }

    public static void d(String message) {
        Log.d(tag, message);
    }

    public static void w(String message) {
        Log.w(tag, message);
    }
}
