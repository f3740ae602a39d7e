/*
 * Reads and writes values in a single private SharedPreferences file.
 */
package com.lanlato.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: SharedPreferences 读写工具，所有值存在同一个文件中
 */
public class PreferencesUtils {

    /**
     * The file name shared by every read and write in this class.
     */
    public static final String PREFERENCE_NAME = "lanlato_common";

    private PreferencesUtils() {
    }

    private static SharedPreferences get(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so reads straight
     * afterwards already see the value.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * defaultValue is returned when the key is missing.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }
}
