/*
 * Shows toasts through one shared Toast that is reused for every message, so a new message
 * replaces the current text instead of queuing another toast. The short variants call showToast
 * directly, while the long and explicit-duration variants catch and print any exception. When
 * gravity is not -1, it is applied before each show. cancelToast hides the shared toast if one
 * exists.
 */
package com.velratix.cardealer.utils;

import android.content.Context;
import android.widget.Toast;

public class TToast {
    private static Toast mToast = null;
    public static int gravity = -1;
    // 是否等待显示完成
    public static boolean isWait = true;

    private TToast() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(Context mContext, CharSequence message) {
        showToast(mContext, Toast.LENGTH_SHORT, message);
    }

    public static void showShort(Context mContext, int message) {
        showToast(mContext, Toast.LENGTH_SHORT, message);
    }

    public static void showLong(Context mContext, CharSequence message) {
        try {
            showToast(mContext, Toast.LENGTH_LONG, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLong(Context mContext, int message) {
        try {
            showToast(mContext, Toast.LENGTH_LONG, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context mContext, CharSequence message, int duration) {
        try {
            showToast(mContext, duration, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context mContext, int message, int duration) {
        try {
            showToast(mContext, duration, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showToast(Context context, int duration, CharSequence message) {

        // The toast is created on the first call only, from the application context. Later calls
        // reuse it and ignore their context.
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }

        // Gravity is set on the shared toast and kept there, so setting gravity back to -1 later
        // leaves the last applied value in effect.
        if (gravity != -1) {
            mToast.setGravity(gravity, 0, 0);
        }
        mToast.show();
    }

    private static void showToast(Context context, int duration, int message) {

        if (mToast == null) {
            // The int overloads take a string resource id, which Toast resolves through the
            // application context stored at creation.
            mToast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }


        if (gravity != -1) {
            mToast.setGravity(gravity, 0, 0);
        }
        mToast.show();
    }

    /**
     * 取消Toast显示
     */
    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
