package core.prefs;

import javax.inject.Inject;

/** The app's settings, over its preferences. */
public final class PreferenceManager {
    public final AppPreferences appPreferences;

    @Inject
    public PreferenceManager(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }
}
