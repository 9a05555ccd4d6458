package storage;

import app.prefs.AppPrefs;
import locator.ServiceLocator;
import prefs.PreferenceStore;

/**
 * The app's data preferences (launch counter and the like).
 */
public final class AppStorage {
    public static final PreferenceStore preferenceStore = ServiceLocator.get(AppPrefs.class);
}
