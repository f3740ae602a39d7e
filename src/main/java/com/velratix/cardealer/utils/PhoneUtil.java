/*
 * Places a phone call after two gates: a dialog that shows the number with cancel and call
 * buttons, then the CALL_PHONE runtime permission request. callP sends ACTION_CALL only when both
 * are passed, so the call is placed at once without the dialer asking again.
 */
package com.velratix.cardealer.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.widget.NormalAlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PhoneUtil {

    public static void call(FragmentActivity context, String tel) {
        new NormalAlertDialog.Builder(context)
                .setTitleText("拨打电话")
                .setContentText(tel)
                .setBtnText("取消", "拨打")
                .setOnBtnClick((dialog, which) -> {
                    dialog.dismiss();
                }, (dialog, which) -> {
                    // A denied permission is dropped by the filter, so nothing happens; the dialog
                    // closes right away while the request runs.
                    new RxPermissions(context)
                            .request( Manifest.permission.CALL_PHONE)
                            .filter(flag -> flag)
                            .subscribe(flag -> callP(context, tel));
                    dialog.dismiss();
                })
                .setCanceledOnTouchOutside(false)
                .build().show();
    }

    private static void callP(FragmentActivity context, String tel) {
        // An empty number starts no call.
        if (!StringUtils.isEmpty(tel)) {
            Uri uri = Uri.parse("tel:" + tel);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(uri);
            context.startActivity(intent);

        }
    }


}
