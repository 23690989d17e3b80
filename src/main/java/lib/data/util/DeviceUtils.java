/*
 * Compares the running SDK level with Lollipop (21) and Marshmallow (23); each check is true at
 * that level and above.
 */
package lib.data.util;

import android.os.Build;

/** Android version checks. */
public final class DeviceUtils {
    public static final DeviceUtils INSTANCE = new DeviceUtils();

    public boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
