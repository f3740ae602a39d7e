/*
 * Converts between dp, sp and pixels using the density and scaledDensity of the context's
 * resources.
 */
package com.velratix.cardealer.utils;

import android.content.Context;

/**
 * dp/sp/px conversions with the context's display metrics, rounded to the nearest pixel.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive value. For example, 11 dp at density 1.5 is
        // 16.5 + 0.5 = 17.0, which gives 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        // Returns a float without rounding, unlike dp2px.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
