/*
 * Keeps the application Context in a static weak reference, so holding it never keeps a context
 * alive.
 */
package com.lanlato.common.framework.androidknife;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Description: 框架常量，持有应用 Context（弱引用）
 */
public class Constants {

    private static WeakReference<Context> contextRef;

    private Constants() {
    }

    public static void setContext(Context context) {
        // Storing the application context means an Activity passed in is never retained. The
        // context argument must be non-null.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    /**
     * Description: 获取应用 Context，未设置或已被回收时返回 null
     *
     * @return Context
     */
    public static Context getContext() {
        // Returns null before any setContext call and after the referenced context has been
        // collected.
        return contextRef == null ? null : contextRef.get();
    }
}
