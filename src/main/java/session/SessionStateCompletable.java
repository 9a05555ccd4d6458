/*
 * Stores a session state change when subscribed, then completes. SIGNED_IN sets the SignedIn_v1
 * flag that SessionManager reads on construction. SIGNED_OUT clears the manager's preference
 * store, the app preferences and every table of the app database.
 */
package session;

import com.solnodex.data.database.AppDatabase;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import org.koin.java.KoinJavaComponent;

import prefs.PreferenceStore;

import app.prefs.AppPrefs;

public final class SessionStateCompletable implements CompletableOnSubscribe {
    public final SessionManager sessionManager;
    public final SessionManager.State state;

    public SessionStateCompletable(SessionManager instance, SessionManager.State state) {
        this.sessionManager = instance;
        this.state = state;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        SessionManager instance = this.sessionManager;
        PreferenceStore analytics = instance.analytics;
        switch (state) {
            case SIGNED_IN:
                analytics.putBoolean("SignedIn_v1", Boolean.valueOf(true));
                break;
            case SIGNED_OUT:
                analytics.clear();
                ((AppPrefs) KoinJavaComponent.get(AppPrefs.class)).clear();
                ((AppDatabase) KoinJavaComponent.get(AppDatabase.class)).clearAllTables();
                break;
            default:
                break;
        }
        // onComplete is reached only if the selected writes return without throwing. A null state
        // throws at the switch.
        emitter.onComplete();
    }
}
