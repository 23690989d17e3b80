// Stand-in for the ad SDK (not served by any registry): never fills; listeners get an error.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** Banner height in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
