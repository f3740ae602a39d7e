/*
 * Installs the APK at filePath by handing it to the system package installer. On Android O and
 * later, if the app may not request installs, installApk opens this package's unknown-sources
 * settings screen and returns false. It retries itself when that screen comes back with an OK
 * result. Once permitted, or on older versions, install starts an ACTION_VIEW intent for the file.
 * onResult lets a caller route a request code back into the same retry.
 */
package com.velratix.cardealer.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import cn.privalio.gz.common.base.RxLift;
import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class PackageInstaller {

    /**
     * Code checked by onResult; the settings launch inside installApk goes through OnResultUtil
     * and does not use it.
     */
    public static final int REQUEST_CODE_UNKNOWN_APP = 10035;
    private String filePath;
    private FragmentActivity context;

    public PackageInstaller(FragmentActivity context,
                            String filePath) {
        this.filePath = filePath;
        this.context = context;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns true only when the installer intent was started during this call.
     */
    public boolean installApk() {
        // 8.0以后的安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = context.getPackageManager().canRequestPackageInstalls(); // REQUEST_INSTALL_PACKAGES 权限
            if (!b) {
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                // take(1) ends the stream after the first result, the lifecycle binding stops it
                // with an IRxLift activity, and the OK filter means a cancelled screen never
                // retries.
                new OnResultUtil(context)
                        .call(intent)
                        .take(1)
                        .compose(observable -> {
                            if (context instanceof RxLift.IRxLift) {
                                return observable.compose(((RxLift.IRxLift) context).bindLife());
                            }
                            return observable;
                        })
                        .filter(OnResultUtil::isOk)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NextObserver<ActivityResultInfo>() {
                            @Override
                            public void onNext(ActivityResultInfo info) {
                                // Re-enters installApk, which checks the permission again and
                                // opens the settings screen again if it is still not granted.
                                PackageInstaller.this.installApk();
                            }
                        });
                return false;
            }
        }

        install(context, filePath);

        return true;
    }

    public boolean onResult(int requestCode) {
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            return installApk();
        }
        return false;
    }

    private static void install(Activity context, String filename) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filename);

        Uri uri = Uri.fromFile(file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws; from N on, a content URI replaces the file URI.
            uri = FileProvider.getUriForFile(
                    context,
                    "com.velratix.cardealer.FileProvider",
                    file);
            // The installer can read the content URI only through this granted read permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }

}
