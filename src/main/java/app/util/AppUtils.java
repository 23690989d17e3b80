package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import lib.data.util.DeviceUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public final class AppUtils {

    public static final AppUtils instance = new AppUtils();

    /**
     * To get the current app version name as defined in the manifest(build.gradle).
     *
     * @param mContext The instance of context.
     * @return The current app version name.
     */
    public final String getVersionName(@NotNull Context mContext) {
        // Returns "" when the lookup throws; versionName itself may still be null.
        String version = "";
        try {
            PackageInfo pkInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pkInfo.versionName;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Provide this method with the activity context, dismiss the keyboard from the device's screen.
     *
     * @param mContext The instance of context.
     * @param myEditText The view whose window token is used to hide the keyboard.
     */
    public final void hideKeyboard(@NotNull Context mContext, @NotNull View myEditText) {
        try {
            final Object systemService = mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The instanceof check turns a missing service into null instead of a
            // ClassCastException.
            final InputMethodManager inputMethodService = (systemService
            instanceof InputMethodManager ? (InputMethodManager) systemService : null);
            if (inputMethodService != null) {
                inputMethodService.hideSoftInputFromWindow(myEditText.getWindowToken(), 0);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To get the current direction, is it a RTL layout or not.
     *
     * @return True IF it is a RTL layout.
     */
    public final boolean isRtl() {
        // Falls back to false, meaning left-to-right, if the locale lookup throws.
        boolean isRtl = false;
        try {
                isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return isRtl;
    }

    /**
     * To check whether an app is installed and enabled or not
     *
     * @param mContext The instance of context.
     * @param packageName   The package name of the application.
     * @return True IF the application is installed and enabled.
     */
    public static boolean isAppEnabled(@NotNull Context mContext, @NotNull String packageName) {
        boolean appStatus = false;
        try {
            // Throws NameNotFoundException for an uninstalled package, leaving appStatus false, so
            // only installed packages reach the enabled check.
            mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            final ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(packageName, 0);
            appStatus = ai.enabled;
        } catch (final Exception ignored) { }
        return appStatus;
    }

    /**
     * To check the network availability.
     *
     * @param mContext The instance of context.
     * @return True IF there is an active internet connection.
     */
    public static boolean isNetworkAvailable(@NotNull Context mContext) {
        try {
            final Object systemService = mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            final ConnectivityManager connectivityService = (systemService
        instanceof ConnectivityManager ? (ConnectivityManager) systemService : null);
            // getActiveNetwork requires API 23, hence the split; older devices use NetworkInfo
            // instead.
            if (DeviceUtils.INSTANCE.isMarshmallowOrAbove()) {
                final NetworkCapabilities networkCapabilities = connectivityService
        != null ? connectivityService.getNetworkCapabilities(connectivityService.getActiveNetwork()) : null;
                if (networkCapabilities != null) {
                    // NET_CAPABILITY_INTERNET means the network declares internet access, not that
                    // access was verified.
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            } else {
                final NetworkInfo networkInfo = connectivityService != null ? connectivityService.getActiveNetworkInfo() : null;
                if (networkInfo != null && networkInfo.isConnected()) {
                    return true;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // A missing service, no active network or any exception all report false.
        return false;
    }

}
