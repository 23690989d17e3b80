/*
 * Per-activity injector contract. A builder takes the host activity and builds a component that
 * fills the dependencies of the main and splash screens.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnotix.flow.media.ui.main.MainActivity;
import com.pelnotix.flow.media.ui.splash.SplashActivity;

public interface ActivityComponent {
    interface Builder {
        ActivityComponent build();

        Builder activity(AppCompatActivity activity);
    }

    void inject(MainActivity mainActivity);

    void inject(SplashActivity splashActivity);


}
