// Stand-in for the ad SDK (not served by any registry): never fills; listeners get an error.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Shared helper: posts the "No fill" error on the main Looper. */
final class NoFill {
    private NoFill() {}

    static void post(Ad ad, AdListener listener, BooleanSupplier destroyed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && !destroyed.getAsBoolean()) {
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }
}
