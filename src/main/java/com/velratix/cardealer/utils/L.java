package com.velratix.cardealer.utils;

import android.util.Log;

/**
 * Short logger; messages without a tag go under TAG.
 */
public class L {
    private static final String TAG = "cardealer";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
