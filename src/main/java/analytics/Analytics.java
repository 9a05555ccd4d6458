package analytics;

import android.util.Log;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import account.AccountService;
import locator.ServiceLocator;

/**
 * The app's state while it runs: whether the wallet lock was passed, whether the app is in front,
 * and the views that other screens scroll against. One instance per process.
 */
public final class Analytics {
    private static Analytics instance;

    /** Flags of the running session, by key. */
    public static final HashMap<String, Boolean> store = new HashMap<>();
    /** The app's settings (wallet lock state and the like). */
    public static final AccountService preferences = ServiceLocator.get(AccountService.class);
    public static final AccountService accountService = preferences;

    /** Set once the PIN or a fingerprint was accepted in this session. */
    public boolean unlocked;
    public boolean active;
    public boolean fingerprintEnabled;
    public AppBarLayout appBarLayout;
    public View anchorView;
    public Object pendingItem;

    /** Records a user action in the log; the app sends no analytics anywhere. */
    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }
}
