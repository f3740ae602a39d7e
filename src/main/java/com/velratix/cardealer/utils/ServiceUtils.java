/*
 * Tells whether a service of the given class is running by comparing its class name with each
 * entry ActivityManager reports.
 */
package com.velratix.cardealer.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

/**
 * Service state checks.
 */
public class ServiceUtils {

    public static boolean serviceIsRunning(Context context, Class<? extends Service> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry. On newer platforms only the caller's own
        // services are reported, which still covers the app's own classes.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
