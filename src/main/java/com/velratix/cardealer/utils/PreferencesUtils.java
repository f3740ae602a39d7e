/*
 * Reads and writes booleans in the same file that PreferenceManager's default preferences use.
 */
package com.velratix.cardealer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags in the app's default preferences file.
 */
public class PreferencesUtils {

    /**
     * The package name plus "_preferences" is the default preferences file name, so values written
     * here are seen there too.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads false.
     */
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
