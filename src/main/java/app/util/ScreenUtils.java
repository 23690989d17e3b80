package app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import org.jetbrains.annotations.NotNull;

public final class ScreenUtils {

    public static final ScreenUtils instance = new ScreenUtils();

    /**
     * To get the current screen height, width with the manner prescribed in {@param mContext}.
     *
     * @return First value in the array is the width and second value is height.
     */
    public final int[] getScreenSize(@NotNull Activity mContext) {
        int[] screenSize = null;
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Both values exclude the navigation bar, so they can be smaller than the physical
        // display.
        final int height = displayMetrics.heightPixels; // height without including the navigation bar
        final int width = displayMetrics.widthPixels; // width without including the navigation bar
        final int orientation = mContext.getResources().getConfiguration().orientation;
        // Width is the smaller side in portrait and the larger in landscape, e.g. 1080 and 1920
        // give {1080, 1920} portrait, {1920, 1080} landscape.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //Portrait Mode so...
            screenSize = new int[2];
            screenSize[0] = (height > width ? width : height); // Device Width
            screenSize[1] = (height < width ? width : height); // Device Height
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape Mode
            screenSize = new int[2];
            screenSize[0] = (height < width ? width : height);
            screenSize[1] = (height > width ? width : height);
        }

        // Null for any other orientation, such as undefined.
        return screenSize;
    }

}
