/*
 * Returns a per-install identifier: a random UUID created on the first call, stored under the
 * "uuid" key of the private "sysCacheMap" preferences, and read back on later calls.
 */
package com.lanlato.common.device;

import android.content.Context;
import android.content.SharedPreferences;

import cn.privalio.gz.common.utils.StringUtils;

import java.util.UUID;

public class TelephonyUtils {

    /**
     * 获取唯一标识
     */
    public static String getDeviceId(Context context) {
        String result = null;
        SharedPreferences sysCacheMap = context
                .getSharedPreferences("sysCacheMap", Context.MODE_PRIVATE);

        if (sysCacheMap != null)
            result = sysCacheMap.getString("uuid", "");

        if (StringUtils.isEmpty(result))
            result = UUID.randomUUID().toString();

        // The value is written back even when it was just read, so each call rewrites the same
        // key; apply() saves it asynchronously.
        if (sysCacheMap != null)
            sysCacheMap.edit().putString("uuid", result).apply();

        return result;
    }

}
