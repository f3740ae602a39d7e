package com.velratix.cardealer.utils;

import android.view.View;

/**
 * Measuring helpers for custom views.
 */
public class ViewUtils {

    /**
     * The size for measureSpec: the exact size, defaultSize capped by an at-most size, or
     * defaultSize when unspecified.
     */
    public static int handleMeasure(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(defaultSize, size);
        }
        return defaultSize;
    }
}
