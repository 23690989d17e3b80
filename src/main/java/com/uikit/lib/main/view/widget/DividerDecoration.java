package com.uikit.lib.main.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A divider between rows (VERTICAL) or columns (HORIZONTAL), drawn with the given drawable. */
public final class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation);
        setDrawable(divider);
    }
}
