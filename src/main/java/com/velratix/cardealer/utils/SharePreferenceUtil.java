/*
 * Reads and writes booleans, longs and strings in the private file car_dealer_sp, which is
 * separate from the default preferences file. Each call opens the file by name, so callers need no
 * setup and no order of calls.
 */
package com.velratix.cardealer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept by CarDealerSPUtils and NewMainActivity, in their own preferences file. Missing
 * longs read 0 and missing strings "".
 */
public class SharePreferenceUtil {
    private static final String FILE_NAME = "car_dealer_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the other getters, this one takes its default from the caller.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * apply writes to disk in the background, but the next read in this process already sees the
     * new value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
