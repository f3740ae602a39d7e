package cn.privalio.gz.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes in pixels, read through AppUtils.getApp().
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return AppUtils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Full display height, including the status and navigation bars.
     */
    public static int getRealHeight() {
        WindowManager wm = (WindowManager) AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
