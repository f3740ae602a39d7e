/*
 * Keeps the DisplayMetrics of the activity's resources and exposes only heightPixels; width and
 * density are not offered.
 */
package com.velratix.cardealer.widget.wheel;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's display, in pixels.
 */
public class ScreenInfo {

    private final DisplayMetrics mMetrics;

    public ScreenInfo(Activity activity) {
        mMetrics = activity.getResources().getDisplayMetrics();
    }

    public int getHeight() {
        return mMetrics.heightPixels;
    }
}
