/*
 * Routes a notification payload to a screen. When an Activity was launched with the notify-call
 * flag, startTargetActivityFromPush reads the PushEntity parcelled into its intent, and start
 * picks a Navigation target from itype and value.
 */
package com.velratix.cardealer.manager;

import android.app.Activity;
import android.content.Context;

import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.NumberUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.PushEntity;

public class PushStartActivityHelper {

    public static final String PARAMS_NOTIFY_VALUE = "params_notify_value";
    public static final String PARAMS_NOTIFY_CALL = "params_notify_call";

    public static void startActivity(Context context, PushEntity entity) {
    }

    public static void startTargetActivityFromPush(Activity activity) {
        // Intents that were not opened from a notification lack the flag, which then defaults to
        // false, so ordinary launches return here at once.
        boolean aBoolean = activity.getIntent().getBooleanExtra(PARAMS_NOTIFY_CALL, false);
        if (!aBoolean) return;

        PushEntity pushEntity = activity.getIntent().getParcelableExtra(PARAMS_NOTIFY_VALUE);
        if (pushEntity != null) {
            start(activity, pushEntity);
        }
    }

    private static void start(Activity context, PushEntity pushEntity) {
        if (pushEntity == null) {
            return;
        }

        LogUtils.v("友盟信息" + pushEntity.toString());
        try {
            // Defaults to "" because a switch on a null String throws NullPointerException.
            String itype = "";
            if (!StringUtils.isEmpty(pushEntity.getItype())) {
                itype = pushEntity.getItype();
            }
            switch (itype) {
                case "list":
                    // Values other than 1, 2 or 3 open nothing; all three targets open without the
                    // update flag.
                    if (1 == NumberUtils.getInt(pushEntity.getValue())) {
                        Navigation.getInstance(context).toQueryHistory(1, false);
                    } else if (2 == NumberUtils.getInt(pushEntity.getValue())) {
                        Navigation.getInstance(context).toQueryHistory(2, false);
                    } else if (3 == NumberUtils.getInt(pushEntity.getValue())) {
                        Navigation.getInstance(context).toFastHistory(1, false);
                    }
                    break;
                case "url":
                    // The value is used as the page URL, with web view type 17.
                    Navigation.getInstance(context).toWebActivitySingleInstance(17, pushEntity.getValue());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean onReceive(Context context, PushEntity pushEntity) {
        return false;
    }
}
