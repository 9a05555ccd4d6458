/*
 * Background worker that starts DeviceUnlockListenerService when either the floating-cards flag or
 * the notification-cards flag is set in the "lazy_prefs" preferences. Static helpers read and
 * write those two flags. Every preference failure is swallowed: writes are silently dropped, and
 * reads fall back to false, so a failure never starts the service.
 */
package com.melnenix.android.utils.floatingcardsmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class QuickCardsStatusChecker extends Worker {



    public QuickCardsStatusChecker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private Context appContext() {

        return getApplicationContext();
    }

    /**
     * When both flags are false, nothing is started. The same result is returned either way.
     */
    @Override
    public ListenableWorker.Result doWork() {

        if(isFloatingCardsEnabled(appContext()) || isNotificationCardsEnabled(appContext())) {

            Intent intent = new Intent(appContext(), DeviceUnlockListenerService.class);
            android.support.v4.content.b.a(appContext(), intent);
        }

        return ListenableWorker.Result.a();
    }

    /**
     * Opens "lazy_prefs" in mode 0 (private) and returns null if that throws. Callers rely on
     * their own catch blocks to absorb the null.
     */
    private static SharedPreferences getPrefs(Context context) {

        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("lazy_prefs", 0);
        }
        catch (Exception ignore) {

        }

        return pref;

    }

    /**
     * With null prefs, edit() throws a NullPointerException, which is caught here, so this returns
     * null.
     */
    private static SharedPreferences.Editor getEditor(Context context) {

        try {
            return getPrefs(context).edit();
        }
        catch (Exception ignore) {

        }

        return null;

    }

    /**
     * commit writes synchronously. A null editor throws a NullPointerException that is caught, so
     * the flag simply stays unchanged.
     */
    public static void setFloatingCardsEnabled(Context context, boolean enabled) {

        try {
            SharedPreferences.Editor editor = getEditor(context);

            editor.putBoolean("floating_cards", enabled);
            editor.commit();
        }
        catch (Exception ignore) {

        }

    }

    public static void setNotificationCardsEnabled(Context context, boolean enabled) {

        try {
            SharedPreferences.Editor editor = getEditor(context);

            editor.putBoolean("notification_cards", enabled);
            editor.commit();
        }
        catch (Exception ignore) {

        }

    }

    /**
     * Returns false when the key is absent and when anything throws, including null prefs.
     */
    private static boolean isFloatingCardsEnabled(Context context) {

        try {
            return getPrefs(context).getBoolean("floating_cards", false);
        }
        catch (Exception ignore) {

        }

        return false;
    }


    private static boolean isNotificationCardsEnabled(Context context) {

        try {
            return getPrefs(context).getBoolean("notification_cards", false);
        }
        catch (Exception ignore) {

        }

        return false;
    }

    public static String workerTag() {

        return "QuickCardsStatusChecker";
    }
}
