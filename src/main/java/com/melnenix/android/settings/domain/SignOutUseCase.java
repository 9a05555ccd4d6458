/*
 * Signs the user out by wiping local data and then moving the session to signed out. execute
 * clears the database tables, removes cookies and restarts app initialization right away, and only
 * then returns a Completable. The account settings, preferences and data directory are cleared,
 * and the state is switched, only when that Completable is subscribed.
 */
package com.melnenix.android.settings.domain;

import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.work.WorkUtils;

import com.solnodex.data.database.AppDatabase;
import com.melnenix.android.utils.MelneNix;
import app.util.AppUtils;
import io.reactivex.rxjava3.core.Completable;
import locator.ServiceLocator;
import app.prefs.AppPrefs;
import session.SessionManager;
import session.SessionStateCompletable;
import account.AccountService;

public class SignOutUseCase {
    /**
     * Resolved when the use case is constructed and handed to the state switch in every execute
     * call.
     */
    private final SessionManager mAppState = (SessionManager) ServiceLocator.get(SessionManager.class);


    public static void clearSession() {
        clearLocalSession();
    }

    private static void clearLocalSession() {
        ((AccountService)ServiceLocator.get(AccountService.class)).clear();
        ((AppPrefs)ServiceLocator.get(AppPrefs.class)).clear();
        MelneNix path = MelneNix.instance;
        WorkUtils.deleteRecursively(WorkUtils.getDataDir(path));
    }

    public Completable execute(Object o)   {
        MelneNix instance = MelneNix.instance;



        // Failures here are discarded silently, so sign-out continues even if the tables are not
        // cleared.
        try {
            final AppDatabase database = AppDatabase.getInstance(instance);
            database.clearAllTables();
        }catch (Exception e){}


        AccountService settings = AppUtils.settings;

        try {
            CookieSyncManager.createInstance(instance);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.setAcceptCookie(true);
        } catch (NoSuchMethodError|AndroidRuntimeException ignored) { }

        // An initialization failure is only printed, and the returned Completable is still built.
        try {
            instance.startInitialization();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Clear the local session first, then switch the app state to signed out.
        Completable c = Completable.concatArray(Completable.fromAction(new SignOutCleanupAction()), Completable.create(new SessionStateCompletable(this.mAppState, SessionManager.State.SIGNED_OUT)));

        return c;
    }

}
