/*
 * Keeps one ARGB colour evaluator and three interpolators in static final fields so animation code
 * can share the same objects, and each static getter returns its field unchanged.
 */
package app.anim;

import android.animation.ArgbEvaluator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * General constants, mostly to be used while doing animation.
 */
public final class AnimConstants {

    public static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * This is a separate instance from linearInterpolator: it also maps time linearly, but the two
     * are not the same object.
     */
    public static final Interpolator defaultInterpolator = new LinearInterpolator();
    /**
     * With its default factor it returns 1 - (1 - t)^2, so t = 0.5 gives 0.75.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static final ArgbEvaluator getArgbEvaluator() {
        return argbEvaluator;
    }

    public static final LinearInterpolator getLinearInterpolator() {
        return linearInterpolator;
    }

    public static final DecelerateInterpolator getDecelerateInterpolator() {
        return decelerateInterpolator;
    }

    public static final Interpolator getDefaultInterpolator() {
        return defaultInterpolator;
    }

}
