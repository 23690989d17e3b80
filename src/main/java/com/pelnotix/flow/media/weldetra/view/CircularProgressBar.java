/*
 * Builds a CircularProgressDrawable from styled XML attributes, with the library's cpb_default
 * resources as fallbacks, and installs it as the bar's indeterminate drawable. The one- and
 * two-argument constructors chain to the three-argument one with R.attr.cpbStyle as the default
 * style, so all setup happens in one place. In layout-editor preview, a drawable with the
 * builder's own defaults is used and no attributes or resources are read.
 */
package com.pelnotix.flow.media.weldetra.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.pelnotix.flow.media.R;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

/**
 * Extended {@link android.widget.ProgressBar} class that uses a
 * {@link CircularProgressDrawable} as its indeterminate drawable.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(final Context context) {
        this(context, null);
    }

    public CircularProgressBar(final Context context, final AttributeSet attrs) {
        // The cpbStyle theme attribute can supply values for any attribute the XML leaves out.
        this(context, attrs, R.attr.cpbStyle);
    }

    public CircularProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        CircularProgressDrawable indeterminateDrawable;
        // Edit mode skips every styled-attribute and resource read, so the preview only needs the
        // builder's defaults.
        if (isInEditMode()) {
            indeterminateDrawable = (new CircularProgressDrawable.Builder(context)).build();
        } else {
            final Resources res = context.getResources();
            // Retrieve styled attributes
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, defStyle, 0);

            // The indexes below are positions in R.styleable.CircularProgressBar. Each read falls
            // back to a cpb_default resource when the attribute is unset.
            final int color = a.getColor(
                    1,
                    res.getColor(R.color.cpb_default_color));
            final float strokeWidth = a.getDimension(
                    6,
                    res.getDimension(R.dimen.cpb_default_stroke_width));
            // The default sweep and rotation speeds are stored as string resources and parsed to
            // floats here.
            final float sweepSpeed = a.getFloat(
                    7,
                    Float.parseFloat(res.getString(R.string.cpb_default_sweep_speed)));
            final float rotationSpeed = a.getFloat(
                    5,
                    Float.parseFloat(res.getString(R.string.cpb_default_rotation_speed)));
            // Zero means no color array was given, which later selects the single color.
            final int colorsId = a.getResourceId(2, 0);
            final int minSweepAngle = a.getInteger(
                    4,
                    res.getInteger(R.integer.cpb_default_min_sweep_angle));
            final int maxSweepAngle = a.getInteger(
                    3,
                    res.getInteger(R.integer.cpb_default_max_sweep_angle));
            // Recycled only after every attribute has been read; the TypedArray must not be used
            // after this call.
            a.recycle();
            int[] colors = null;
            if (colorsId != 0) {
                colors = res.getIntArray(colorsId);
            }
            // Create and attach the indeterminateDrawable
            final CircularProgressDrawable.Builder b = new CircularProgressDrawable.Builder(context);
            b.sweepSpeed(sweepSpeed);
            b.rotationSpeed(rotationSpeed);
            b.strokeWidth(strokeWidth);
            b.minSweepAngle(minSweepAngle);
            b.maxSweepAngle(maxSweepAngle);
            // A non-empty color array takes priority over the single color, and an empty or
            // missing array falls back to color.
            if (colors != null && colors.length > 0) {
                b.colors(colors);
            } else {
                b.color(color);
            }
            indeterminateDrawable = b.build();
        }
        setIndeterminateDrawable(indeterminateDrawable);
    }
}
