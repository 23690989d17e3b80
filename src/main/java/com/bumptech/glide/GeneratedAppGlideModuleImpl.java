package com.bumptech.glide;

import android.content.Context;

import com.pelnotix.flow.media.weldetra.imageloader.model.YPYAppGlideModule;

/**
 * Hands the app's Glide module to Glide, which looks this class up by name (the role Glide's
 * annotation processor plays in other builds).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final YPYAppGlideModule appGlideModule = new YPYAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
