package logging;

import android.util.Log;

/**
 * The app's log: writes each message to logcat under the tag "Cards".
 */
public final class AppLogger {

    private static final String TAG = "Cards";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
