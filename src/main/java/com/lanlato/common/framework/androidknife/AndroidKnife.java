/*
 * Static entry point that hands out the shared thread and HTTP helper singletons through their
 * interfaces, so callers depend only on IThreadUtils and IHttpUtils.
 */
package com.lanlato.common.framework.androidknife;

import android.content.Context;

import com.lanlato.common.framework.androidknife.utils.IHttpUtils;
import com.lanlato.common.framework.androidknife.utils.IThreadUtils;
import com.lanlato.common.framework.androidknife.utilsImpl.HttpUtils;
import com.lanlato.common.framework.androidknife.utilsImpl.ThreadUtils;

/**
 * Description: AndroidKnife 工具入口
 */
public class AndroidKnife {

    private AndroidKnife() {
    }

    public static IThreadUtils getThreadUtils() {
        // Returns the same shared instance on every call.
        return ThreadUtils.getInstance();
    }

    /**
     * Description: 获取 Http 工具；传入的 Context 被记录下来，供网络检查和缓存目录使用
     *
     * @param context context
     * @return IHttpUtils
     */
    public static IHttpUtils getHttpUtils(Context context) {
        // A null context leaves the stored one alone; a non-null one replaces it on every call.
        if (context != null) Constants.setContext(context);
        return HttpUtils.getInstance();
    }
}
