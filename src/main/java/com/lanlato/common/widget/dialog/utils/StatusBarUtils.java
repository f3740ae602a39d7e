/*
 * Looks up the platform's status_bar_height dimension by name and returns its pixel size, falling
 * back to 0 because getIdentifier returns 0 when no such resource exists.
 */
package com.lanlato.common.widget.dialog.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Description: 状态栏工具
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Description: 状态栏高度（px），系统未提供时为 0
     */
    public static int getHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
