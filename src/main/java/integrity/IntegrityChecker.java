package integrity;

import account.AccountService;
import locator.ServiceLocator;

/**
 * Records the findings of the tamper check (app/util/ActivityTracker): 1 = the APK is not signed
 * with the app's certificate, 3 = the build is debuggable.
 */
public final class IntegrityChecker {
    public static final AccountService settings = ServiceLocator.get(AccountService.class);

    public static void report(int code) {
        settings.putInt(code, "IntegrityReport");
    }
}
