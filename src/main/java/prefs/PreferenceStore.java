/*
 * Base for named SharedPreferences stores. Each subclass supplies the file name through
 * getPrefsName, and the constructor opens that private file once. The getters and putters wrap
 * single keys with fixed fallbacks. Writes use apply, so they are queued without waiting, while
 * clear uses commit and blocks until the file is written.
 */
package prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // getPrefsName runs inside this constructor, before subclass fields are set, so overrides
        // must not read them.
        this.preferences = context.getSharedPreferences(this.getPrefsName(), Context.MODE_PRIVATE);
    }

    public abstract String getPrefsName();

    @SuppressLint("ApplySharedPref")
    public final void clear() {
        this.preferences.edit().clear().commit();
    }

    public final String getString(String key) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            // A missing key returns the empty string, so callers cannot tell an empty value from
            // an unset one.
            return sharedPreferences.getString(key, "");
        } else {
            return "";
        }
    }

    public final void putString(String key, String value) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * putInt and putLong take the value before the key, unlike putString and putBoolean.
     */
    public final void putInt(int value, String key) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public final void putLong(long value, String key) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public final long getLong(String key) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            // -1 marks a missing key, so a stored -1 looks the same as no value.
            long defValue = -1;
            long l = sharedPreferences.getLong(key, defValue);
            return l;
        } else {
            return -1;
        }
    }

    public final void putBoolean(String key, Boolean value) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A null value fails on unboxing with NullPointerException.
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public final Boolean getBoolean(String key, Boolean defaultValue) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            // defaultValue is unboxed too, so a null default throws NullPointerException.
            return sharedPreferences.getBoolean(key, defaultValue);
        } else {
            return Boolean.TRUE;
        }
    }
}
