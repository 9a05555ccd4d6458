/*
 * PreferenceStore subclass that only supplies its store name, data.prefs, and takes everything
 * else from the base class.
 */
package app.prefs;

import android.content.Context;

import prefs.PreferenceStore;

public final class AppPrefs extends PreferenceStore {

    @Override
    public final String getPrefsName() {
        return "data.prefs";
    }

    public AppPrefs(Context context) {
        super(context);
    }
}
