/*
 * Shows the 关于我们 title and the app name, with " v" and the package's versionName appended when it
 * can be read.
 */
package com.velratix.cardealer.model.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lanlato.common.device.AppPackageUtils;
import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;

/**
 * 关于我们: the app's name and version and what it offers.
 */
public class AboutUsActivity extends BaseMVPActivity {

    public static void goInto(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        setTitleText("关于我们");
        String name = AppPackageUtils.getAppName(this);
        // If the package lookup fails or versionName is null, only the app name is shown. A
        // versionName X gives "<name> vX".
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (version != null) {
                name += " v" + version;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_app_version)).setText(name);
    }
}
