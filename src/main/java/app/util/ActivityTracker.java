/*
 * Counts started activities so the app knows when it comes to the foreground and when it leaves
 * it. On the first start, when the count goes from 0 to 1, it hashes the signing certificate with
 * SHA. It compares the Base64 form of that hash with a fixed value and reports 1 to
 * IntegrityChecker on a mismatch, and 3 when the app is debuggable. On the last stop, when the
 * count falls back to 0, it marks analytics inactive and clears currentActivity. Both fields are
 * static, so every part of the process sees the same count and activity.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;

import account.AccountService;
import analytics.Analytics;
import com.melnenix.android.utils.MelneNix;
import integrity.IntegrityChecker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none is
     * visible.
     */
    public static int startedCount = 0;
    /**
     * The most recently started activity, or null once the count has returned to 0.
     */
    public static Activity currentActivity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The checks run only on the 0 to 1 transition, once per return to the foreground. For
        // example, opening a second screen raises the count from 1 to 2 and skips them.
        if (startedCount == 0) {
            Analytics.getInstance();
            Context context = MelneNix.appContext;
            AccountService integritySettings = IntegrityChecker.settings;
            // Hash of the app's signing certificate
            String signatureHash = "";
            try {
                // With several signers, only the last certificate's hash is kept. If the lookup
                // fails or gives no signatures (as under Robolectric), the hash stays empty, the
                // comparison below fails, and 1 is reported.
                Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                for (Signature signature : signatures != null ? signatures : new Signature[0]) {
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(signature.toByteArray());
                    signatureHash = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
                }
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            }
            // Base64.DEFAULT ends its output with a newline, so trim is needed or the comparison
            // could never match.
            String trimmedHash = signatureHash.trim();
            AccountService settings = AppUtils.settings;
            if (!trimmedHash.equals("paHiC67Duz1j0ePv0TfwPXKo7B0=")) {
                IntegrityChecker.report(1);
            }
            // This check is independent of the signature result, so a debuggable build with a
            // mismatched certificate reports both 1 and 3.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                IntegrityChecker.report(3);
            }
        }
        // The increment comes after the checks so the zero test above sees the count as it was
        // before this start.
        startedCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The decrement comes before the test, so stopping the last started activity brings the
        // count to 0 and runs the background steps.
        startedCount--;
        if (startedCount == 0) {
            Analytics.getInstance();
            Analytics.store.put("djka45_ay!a", Boolean.FALSE);
            Analytics.getInstance().active = false;
            currentActivity = null;
        }
    }
}
