package com.velratix.cardealer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velratix.cardealer.R;
import com.velratix.cardealer.manager.AppManager;

/**
 * Toasts with an optional icon above the text, shown in the middle of the screen. A null context
 * falls back to the application; calls from other threads are posted to the main thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        show(null, msg, 0, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg, int iconRes) {
        show(context, msg, iconRes, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg, int iconRes) {
        show(context, msg, iconRes, Toast.LENGTH_LONG);
    }

    public static void showFault(String msg) {
        showFault(null, msg);
    }

    public static void showFault(Context context, String msg) {
        show(context, msg, R.mipmap.icon_fail, Toast.LENGTH_SHORT);
    }

    /**
     * The int is used as the icon when it is a resource id; other values (callers pass 300 or 800)
     * keep the fail icon.
     */
    public static void showFault(Context context, String msg, int iconRes) {
        show(context, msg, isResource(iconRes) ? iconRes : R.mipmap.icon_fail, Toast.LENGTH_SHORT);
    }

    public static void showSucceed(String msg) {
        show(null, msg, R.mipmap.icon_success, Toast.LENGTH_SHORT);
    }

    public static void showSucceed(Context context, String msg, int iconRes) {
        show(context, msg, isResource(iconRes) ? iconRes : R.mipmap.icon_success, Toast.LENGTH_SHORT);
    }

    private static boolean isResource(int value) {
        return (value >>> 24) != 0;
    }

    private static void show(Context context, String msg, int iconRes, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(context, msg, iconRes, duration));
            return;
        }
        Context ctx = context != null ? context.getApplicationContext() : AppManager.getApplication();
        if (ctx == null) {
            return;
        }
        Toast toast = Toast.makeText(ctx, msg, duration);
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        if (text != null && iconRes != 0) {
            text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            text.setGravity(Gravity.CENTER);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
