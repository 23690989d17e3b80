/*
 * Assigns MainActivity's injected fields, with one static setter each for the activity component,
 * dialog manager, view-model factory and cache manager. Each setter writes its field directly from
 * another package, so those fields are public. Nothing here checks for null or enforces an order.
 */
package app.ui.main;

import com.pelnotix.flow.media.core.dialog.DialogManager;
import app.common.viewmodel.ViewModelFactory;
import app.di.ActivityComponent;

import com.pelnotix.flow.media.ui.main.MainActivity;

import lib.core.cache.CacheManager;

public final class MainActivity_MembersInjector {
    public static void injectMainComponent(MainActivity mainActivity, ActivityComponent activityComponent) {
        mainActivity.mainComponent = activityComponent;
    }

    public static void injectDialogManager(MainActivity mainActivity, DialogManager dialogManager) {
        mainActivity.dialogManager = dialogManager;
    }

    public static void injectViewModelFactory(MainActivity mainActivity, ViewModelFactory viewModelFactory) {
        mainActivity.viewModelFactory = viewModelFactory;
    }

    public static void injectCacheManager(MainActivity mainActivity, CacheManager cacheManager) {
        mainActivity.cacheManager = cacheManager;
    }
}
