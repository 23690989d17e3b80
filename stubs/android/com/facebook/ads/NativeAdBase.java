// Stand-in for the ad SDK (not served by any registry): never fills; listeners get an error.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { NONE, ALL }

    private NativeAdListener listener;
    private boolean destroyed;

    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, never requests an ad; only posts a "No fill" error to the listener.
     */
    public void loadAd(MediaCacheFlag flag) {
        NoFill.post(this, listener, () -> destroyed);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
