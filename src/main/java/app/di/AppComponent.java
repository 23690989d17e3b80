/*
 * Application-wide component contract. A factory creates it from a Context, and it exposes the API
 * repository, the preferences and a builder for per-activity components.
 */
package app.di;

import android.content.Context;

import core.prefs.PreferenceManager;
import com.core.data.repo.ApiRepository;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
    ActivityComponent.Builder newActivityComponentBuilder();

    ApiRepository getUserRepository();

    PreferenceManager getPreferences();

    interface Factory {
        AppComponent create(Context context);
    }

}
