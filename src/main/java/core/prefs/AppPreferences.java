/*
 * Opens the app's private app_preferences file once per instance and exposes the handle as a
 * public field.
 */
package core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences. */
public final class AppPreferences {
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}
