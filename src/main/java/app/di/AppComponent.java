package app.di;

import android.content.Context;

import core.prefs.PreferenceManager;
import core.repository.UserRepository;

import javax.inject.Singleton;

/**
 * App-wide graph. Its Factory supplies the Context that every context-dependent binding receives.
 */
@Singleton
public interface AppComponent {
    ActivityComponent.Builder newActivityComponentBuilder();

    UserRepository getUserRepository();

    PreferenceManager getPreferences();

    interface Factory {
        AppComponent create(Context context);
    }

}
