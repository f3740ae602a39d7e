/*
 * Converts dp values to whole pixels using the display density.
 */
package com.lanlato.common.utils;

import android.content.Context;

/**
 * Description: 尺寸换算工具
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Description: dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5dp at density 2.75 gives
        // 4.125, which becomes 4; 10dp at density 1.5 gives 15.
        return (int) (dp * density + 0.5f);
    }
}
