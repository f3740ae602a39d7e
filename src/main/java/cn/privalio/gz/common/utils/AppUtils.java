package cn.privalio.gz.common.utils;

import android.app.Application;

import androidx.core.content.ContextCompat;

/**
 * Holds the application; init must run in Application.onCreate before any other use.
 */
public class AppUtils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(sApp, colorRes);
    }

    public static String getString(int resId) {
        return sApp.getString(resId);
    }
}
