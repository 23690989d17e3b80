/*
 * ViewPager whose swiping can be switched off. While pagingEnabled is false, it neither intercepts
 * nor handles touches, so they reach the children and pages change only from code.
 */
package com.pelnotix.flow.media.weldetra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class YPYViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public YPYViewPager(Context context) {
        super(context);
    }

    public YPYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so the superclass is not asked at all while paging is disabled.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setEnabledPaging(boolean enabled) {
        pagingEnabled = enabled;
    }

}
