// Stand-in for Firebase Crashlytics: no crash-report server is connected, so a reported error goes to the Android log.
package dj;

import android.util.Log;

public final class e_2 {
    private static final e_2 instance = new e_2();

    public static e_2 a() {
        return instance;
    }

    /** Reports a caught error. */
    public void b(Throwable error) {
        Log.w("Crashlytics", "Non-fatal error", error);
    }
}
