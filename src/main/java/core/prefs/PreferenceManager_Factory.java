/*
 * Dagger factory for PreferenceManager that calls its injected constructor directly, with no
 * module: each get fetches AppPreferences from its provider and wraps it in a new
 * PreferenceManager. create wraps the constructor.
 */
package core.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
    private final Provider<AppPreferences> preferencesProvider;

    public PreferenceManager_Factory(Provider<AppPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public PreferenceManager get() {
        return new PreferenceManager(preferencesProvider.get());
    }

    public static PreferenceManager_Factory create(Provider<AppPreferences> preferencesProvider) {
        return new PreferenceManager_Factory(preferencesProvider);
    }
}
