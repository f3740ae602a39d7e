package cn.privalio.gz.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class UIUtils {

    /**
     * True for tall "full screen" displays (aspect ratio 18.9:9 or more).
     */
    public static boolean isAllScreenDevice(Context context) {
        Point size = new Point();
        getDisplay(context).getRealSize(size);
        float longSide = Math.max(size.x, size.y);
        float shortSide = Math.min(size.x, size.y);
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }

    /**
     * Height of the navigation bar: the real display height minus the usable height.
     */
    public static int getVirtualBarHeight(Context context) {
        Display display = getDisplay(context);
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    private static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
