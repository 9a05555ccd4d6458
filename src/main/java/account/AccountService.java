/*
 * Gives the settings their own preferences file by naming it through getPrefsName, then passes
 * keys and values straight through to the inherited PreferenceStore getters and putters. setValue
 * and putNullableString both call putString, so either works. setFlag and setBoolean both call
 * putBoolean.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferenceStore;

/**
 * The app's settings (theme, wallet lock, tips, backup state, sign-in flag), kept in their own
 * preferences file. Koin holds one instance (app/util/SyncFactory).
 */
public final class AccountService extends PreferenceStore {

    public AccountService(Context context) {
        super(context);
    }

    @Override
    public final String getPrefsName() {
        // Returned to PreferenceStore as this store's name, so changing it moves the settings to a
        // different file.
        return "account.prefs";
    }

    public final SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public final boolean isEnabled() {
        // True once the inherited preferences field is non-null.
        return preferences != null;
    }

    public final boolean isLoggedIn() {
        // The sign-in flag lives under the key SignedIn_v1 and is read with FALSE as the default.
        return getBoolean("SignedIn_v1", Boolean.FALSE);
    }

    public final void setValue(String key, String value) {
        putString(key, value);
    }

    public final void putNullableString(String key, String value) {
        putString(key, value);
    }

    public final Boolean getFlag(String key, Boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public final void setFlag(String key, Boolean value) {
        putBoolean(key, value);
    }

    public final void setBoolean(String key, Boolean value) {
        putBoolean(key, value);
    }
}
