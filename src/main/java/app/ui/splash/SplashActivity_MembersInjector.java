/*
 * Assigns SplashActivity's injected fields, with one static setter each for the activity
 * component, dialog manager, view-model factory and the PreferenceManager stored as configManager.
 * Each setter writes its field directly from another package, so those fields are public. Nothing
 * here checks for null or enforces an order.
 */
package app.ui.splash;

import com.pelnotix.flow.media.core.dialog.DialogManager;
import app.common.viewmodel.ViewModelFactory;
import app.di.ActivityComponent;

import com.pelnotix.flow.media.ui.splash.SplashActivity;

import core.prefs.PreferenceManager;

public final class SplashActivity_MembersInjector {
    public static void injectActivityComponent(SplashActivity splashActivity, ActivityComponent activityComponent) {
        splashActivity.activityComponent = activityComponent;
    }

    public static void injectDialogManager(SplashActivity splashActivity, DialogManager dialogManager) {
        splashActivity.dialogManager = dialogManager;
    }

    public static void injectViewModelFactory(SplashActivity splashActivity, ViewModelFactory viewModelFactory) {
        splashActivity.viewModelFactory = viewModelFactory;
    }

    public static void injectConfigManager(SplashActivity splashActivity, PreferenceManager configManager) {
        splashActivity.configManager = configManager;
    }
}
