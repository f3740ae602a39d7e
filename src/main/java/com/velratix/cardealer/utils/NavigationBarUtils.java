/*
 * Works out whether a navigation bar is on screen and how tall it is in pixels.
 * getVirtualBarHeight asks realHasNavigationBar first. With an Activity on API levels above
 * LOLLIPOP, realHasNavigationBar scans the window's decor view for the bar's background view.
 * Otherwise it reads the framework config_showNavigationBar flag, lets the qemu.hw.mainkeys system
 * property override it through reflection, and treats the bar as absent when the
 * navigation_gesture_on secure setting is nonzero.
 */
package com.velratix.cardealer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class NavigationBarUtils {

    /**
     * Default for the secure-setting lookup; any other stored value counts as gestures switched
     * on.
     */
    private static final int NAVIGATION_GESTURE_OFF = 0;
    private static final String NAVIGATION_GESTURE = "navigation_gesture_on";
    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * Returns 0 when realHasNavigationBar says there is no bar; only then is the framework
     * dimension read.
     */
    public static int getVirtualBarHeight(Context context) {
        int vittualBarHeight = 0;
        if (!realHasNavigationBar(context)) {
            return vittualBarHeight;
        }
        Resources resources = context.getResources();
        // The framework dimension is found by name at runtime and scaled to pixels for the current
        // display.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        vittualBarHeight = resources.getDimensionPixelSize(resourceId);
        return vittualBarHeight;
    }

    public static boolean realHasNavigationBar(Context context) {
        boolean hasNaviagtionBar = false;
        // The decor-view scan needs an Activity window, so other contexts, and API levels up to
        // LOLLIPOP, take the resource and property route.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && context instanceof Activity) {
            hasNaviagtionBar = isNavigationBarExist(((Activity) context));
        } else {
            hasNaviagtionBar = hasNavigationBar(context);
            if (hasNaviagtionBar) {
                // A bar that config and properties report is still treated as absent while gesture
                // navigation is enabled.
                hasNaviagtionBar = !vivoNavigationGestureEnabled(context);
            }
        }
        return hasNaviagtionBar;
    }

    private static boolean vivoNavigationGestureEnabled(Context context) {
        int val = Settings.Secure.getInt(context.getContentResolver(), NAVIGATION_GESTURE, NAVIGATION_GESTURE_OFF);
        return val != NAVIGATION_GESTURE_OFF;
    }

    private static boolean isNavigationBarExist(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // The id check skips views with no id (-1), which getResourceEntryName cannot
                // resolve; only direct children of the decor view are inspected.
                if (vp.getChildAt(i).getId() != -1 && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // An id of 0 means the framework has no such bool, leaving the default false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // "1" means hardware keys, so no bar; "0" forces a bar; any other value, or a
            // reflection failure, keeps the resource answer.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNav;

    }

    /**
     * Asks the window manager service through reflection on WindowManagerGlobal; any failure on
     * that path yields false.
     */
    private static boolean deviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerServiceMethod = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            getWindowManagerServiceMethod.setAccessible(true);
            Object windowManagerObj = getWindowManagerServiceMethod.invoke(null);
            Method hasNavigationBarMethod = windowManagerObj.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }
}
