package preferences;

/**
 * Koin singleton (app/util/PreferenceFactory); nothing reads it yet.
 */
public final class PreferenceHolder {
}
