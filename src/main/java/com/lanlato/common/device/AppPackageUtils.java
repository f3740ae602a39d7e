/*
 * Reads package details through PackageManager: the metadata of an APK file on disk, and the label
 * and version code of the running app.
 */
package com.lanlato.common.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Description: 应用包信息工具
 */
public class AppPackageUtils {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AppPackageUtils() {
    }

    /**
     * Description: 读取 apk 文件的包信息，无法解析时返回 null
     */
    public static PackageInfo getPackageInfo(Context context, String apkFilePath) {
        // Flags 0 ask for the basic package fields only; the result is null when the file cannot
        // be parsed.
        return context.getPackageManager().getPackageArchiveInfo(apkFilePath, 0);
    }

    /**
     * Description: 本应用的名称
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        // The label is resolved through PackageManager, so a localised app name comes back in the
        // current locale.
        return info.loadLabel(pm).toString();
    }

    /**
     * Description: 本应用的版本号，找不到包信息时返回 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The trace is printed and 0 returned, so callers cannot tell a failed lookup from a
            // real version 0.
            e.printStackTrace();
            return 0;
        }
    }
}
