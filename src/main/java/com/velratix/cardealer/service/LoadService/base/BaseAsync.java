/*
 * Contract for a worker that starts one file transfer on the given OSS client and reports its end
 * through the callback.
 */
package com.velratix.cardealer.service.LoadService.base;

import com.alibaba.sdk.android.oss.OSSClient;
import com.velratix.cardealer.service.LoadService.item.LoadCallback;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;

/**
 * 文件处理的任务基类
 */

public interface BaseAsync {
    void startLoad(OSSClient oss, LoadFileItem item, LoadCallback callback);
}
